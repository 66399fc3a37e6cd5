package unnamed;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * Closes the dialog and opens the change-email dialog (message 1508040515 to the settings handler).
 */
public class EmailDialogOkListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;
    public final Dialog dialog;

    public EmailDialogOkListener(MyPageSettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = 1508040515;
        fragment.mHandler.sendMessage(msg);
    }
}
