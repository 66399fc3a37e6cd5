package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.MyPageFeedbackFragment;

/**
 * The cancel button of the delete confirm: closes the dialog.
 */
public class DeleteDialogCancelListener implements View.OnClickListener {
    public final MyPageFeedbackFragment fragment;
    public final Dialog dialog;

    public DeleteDialogCancelListener(MyPageFeedbackFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
