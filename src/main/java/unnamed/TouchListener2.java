package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import red.shc.UploadSettingFragment;

/**
 * Touching the settings' background hides the soft keyboard.
 */
public class TouchListener2 implements View.OnTouchListener {
	public final UploadSettingFragment fragment;

	public TouchListener2(UploadSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			InputMethodManager imm = (InputMethodManager) fragment.mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		} catch (Exception e) {
		}
		return false;
	}
}
