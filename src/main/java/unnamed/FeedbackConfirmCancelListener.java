package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of the resend confirm: closes the dialog.
 */
public class FeedbackConfirmCancelListener implements View.OnClickListener {
    public final FeedbackConfirmClickListener listener;
    public final Dialog dialog;

    public FeedbackConfirmCancelListener(FeedbackConfirmClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
