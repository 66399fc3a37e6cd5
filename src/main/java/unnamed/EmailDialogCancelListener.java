package unnamed;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * Closes the dialog and opens the change-password dialog (message 1509040515 to the settings handler).
 */
public class EmailDialogCancelListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;
    public final Dialog dialog;

    public EmailDialogCancelListener(MyPageSettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = 1509040515;
        fragment.mHandler.sendMessage(msg);
    }
}
