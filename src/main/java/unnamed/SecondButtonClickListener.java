package unnamed;

import android.view.View;

import brirolix.grasys.utils.StringUtils;

import red.shc.AppConstant;
import red.shc.R;
import red.shc.UploadSettingFragment;
import red.shc.model.ConfigEntity;

/**
 * Opens the hour/minute picker for the storage time; the hour limit comes from the config when it has one.
 */
public class SecondButtonClickListener implements View.OnClickListener {
	public final UploadSettingFragment fragment;

	public SecondButtonClickListener(UploadSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			int maxHour = 336;
			ConfigEntity config = fragment.mActivity.getmConfigEntity();
			if (config != null) {
				String hour = fragment.requestCode == AppConstant.UPLOAD_VIDEO_GALLERY ? config.getVideoHourExistsFile() : config.getImgHourExistsFile();
				if (StringUtils.isInteger(hour)) {
					maxHour = Integer.parseInt(hour);
				}
			}
			fragment.showTimePicker(fragment.mActivity, fragment.mActivity.getString(R.string.upload_storage_time_title),
					fragment.mActivity.getString(R.string.upload_time_hour), fragment.mActivity.getString(R.string.upload_time_minute),
					fragment.mActivity.getString(2131493297), fragment.mActivity.getString(2131492964), 17, 17,
					maxHour, 0, 59, 0, fragment.existsFileHour, fragment.existsFileMinute, AppConstant.SETTING_EXISTS_FILE, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
