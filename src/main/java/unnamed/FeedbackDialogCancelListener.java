/*
 * When the dialog this listener is attached to is cancelled, it calls popUpload on the feedback
 * fragment it was built with, and does not look at the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import red.shc.FeedbackConversationBoxFragment;

public class FeedbackDialogCancelListener implements DialogInterface.OnCancelListener {
    public final FeedbackConversationBoxFragment fragment;

    public FeedbackDialogCancelListener(FeedbackConversationBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.fragment.popUpload();
    }
}
