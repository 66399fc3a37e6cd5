/*
 * Shows a confirmation dialog when a feedback conversation item is clicked, wiring its agree and
 * cancel buttons to listeners that receive this listener and the dialog. The listener keeps the
 * adapter, the item and its position so the button listeners can reach them through it.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import red.shc.R;
import red.shc.adapter.FeedbackConversationAdapter;
import red.shc.model.FeedbackConversationEntity;

public class FeedbackConfirmClickListener implements View.OnClickListener {
	public final FeedbackConversationEntity entity;
	public final int position;
	public final FeedbackConversationAdapter adapter;

	public FeedbackConfirmClickListener(FeedbackConversationAdapter feedbackConversationAdapter, FeedbackConversationEntity item, int position) {
		this.adapter = feedbackConversationAdapter;
		this.entity = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		try {


			// The four texts come from numeric string resource ids read through the adapter's
			// context.
			final String headerPopup = adapter.context.getString(2131493538);
			final String agreeButton = adapter.context.getString(2131493541);

			final String cancelButton = adapter.context.getString(2131493279);
			final String contentHeaderPopup = adapter.context.getString(2131493033);

			final Dialog buttonDialog = new Dialog(adapter.context);
			// The title bar is removed before setContentView, since the window feature must be
			// requested before content is set.
			buttonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			buttonDialog.setContentView(R.layout.confirm_dialog);
			final TextView header = (TextView) buttonDialog.findViewById(R.id.confirmheader);
			final TextView content = (TextView) buttonDialog.findViewById(R.id.confirmcontent);
			// Each view found in the layout is null-checked, so a layout without one of these ids
			// still shows the dialog without that part.
			if (null != header) {
				header.setText(headerPopup);
				header.setGravity(Gravity.CENTER);
			}
			if (null != content) {
				content.setText(contentHeaderPopup);
				content.setGravity(Gravity.CENTER);
			}
			final Button agree = (Button) buttonDialog.findViewById(R.id.confirmagree);
			final Button cancel = (Button) buttonDialog.findViewById(R.id.confirmcancel);
			if (null != agree) {
				agree.setText(agreeButton);
				// Both button listeners get this listener and the dialog, which gives them the
				// item, its position and the adapter as well as a way to close the dialog.
				agree.setOnClickListener(new FeedbackConfirmAgreeListener(this, buttonDialog));
			}
			if (null != cancel) {
				cancel.setText(cancelButton);
				cancel.setOnClickListener(new FeedbackConfirmCancelListener(this, buttonDialog));
			}

			buttonDialog.show();
		} catch (Exception ignored) {
		}

	}

}
