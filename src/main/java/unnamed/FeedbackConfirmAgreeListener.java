package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;

/**
 * The agree button of the resend confirm: closes the dialog and asks the conversation to send the
 * message again (message 34).
 */
public class FeedbackConfirmAgreeListener implements View.OnClickListener {
    public final FeedbackConfirmClickListener listener;
    public final Dialog dialog;

    public FeedbackConfirmAgreeListener(FeedbackConfirmClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = AppConstant.RESEND;
        Bundle data = new Bundle();
        data.putString("resending", "true");
        data.putParcelable("msgResend", listener.entity);
        msg.setData(data);
        listener.adapter.fragment.mHandler.sendMessage(msg);
    }
}
