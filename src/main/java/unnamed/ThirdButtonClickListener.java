package unnamed;

import android.view.View;

import brirolix.grasys.utils.StringUtils;

import red.shc.UploadSettingFragment;

/**
 * The submit button: the folder password is checked with the server first; the upload is handed on
 * when it is free.
 */
public class ThirdButtonClickListener implements View.OnClickListener {
	public final UploadSettingFragment fragment;

	public ThirdButtonClickListener(UploadSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.checkPassword(StringUtils.nullToEmpty(fragment.titleEditText.getText()));
	}
}
