package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * OK on the delete-account confirm: closes it and has the settings handler send the deletion
 * (1025050515) with the email and password entered.
 */
public class ConfirmDeleteListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;
    public final Dialog dialog;
    public final String email;
    public final String password;

    public ConfirmDeleteListener(MyPageSettingsFragment fragment, Dialog dialog, String email, String password) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = 1025050515;
        Bundle bundle = new Bundle();
        bundle.putString(fragment.mActivity.getString(2131493217), email);
        bundle.putString(fragment.mActivity.getString(2131493224), password);
        msg.setData(bundle);
        fragment.mHandler.sendMessage(msg);
    }
}
