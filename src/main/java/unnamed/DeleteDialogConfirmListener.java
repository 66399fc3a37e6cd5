package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.MyPageFeedbackFragment;
import red.shc.model.FeedbackEntity;

/**
 * The delete button of the delete confirm: closes the dialog and asks the server to delete the
 * selected feedback, their ids joined by commas.
 */
public class DeleteDialogConfirmListener implements View.OnClickListener {
    public final MyPageFeedbackFragment fragment;
    public final Dialog dialog;

    public DeleteDialogConfirmListener(MyPageFeedbackFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        StringBuilder ids = new StringBuilder();
        if (fragment.feedbackEntities != null) {
            for (FeedbackEntity entity : fragment.feedbackEntities) {
                if (entity != null && entity.isSelected()) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(entity.getFeedbackId());
                }
            }
        }
        if (ids.length() > 0) {
            fragment.sendDeleteFeedbackToServer(ids.toString());
        }
    }
}
