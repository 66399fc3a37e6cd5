package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.R;
import red.shc.UploadFragment;

/**
 * Shows the pressed background while the button is held.
 */
public class UploadPrimaryTouchListener implements View.OnTouchListener {
	public final UploadFragment fragment;

	public UploadPrimaryTouchListener(UploadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			fragment.primaryButton.setBackgroundResource(R.drawable.custom_bg_image_upload_choice_btn_action_down);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			fragment.primaryButton.setBackgroundResource(R.drawable.custom_bg_image_upload_choice_btn);
			break;
		}
		// Returns false so the button's own click handling still receives the events.
		return false;
	}
}
