package unnamed;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * Closes the dialog and opens the email login (take-over) dialog (message 1011050515 to the settings handler).
 */
public class SimpleDialogOkListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;
    public final Dialog dialog;

    public SimpleDialogOkListener(MyPageSettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = 1011050515;
        fragment.mHandler.sendMessage(msg);
    }
}
