package unnamed;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * Closes the dialog and opens the delete-account dialog (message 1004062015 to the settings handler).
 */
public class EmailDialogEditClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;
    public final Dialog dialog;

    public EmailDialogEditClickListener(MyPageSettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = 1004062015;
        fragment.mHandler.sendMessage(msg);
    }
}
