/*
 * Opens the fragment's time picker for the free-download time, with upper limits read from the app
 * config when present and a starting value taken from the fragment's stored state.
 */
package unnamed;

import android.view.View;

import brirolix.grasys.utils.StringUtils;

import red.shc.AppConstant;
import red.shc.FolderInfoDetailFragment;
import red.shc.R;

public class FreeDownloadTimePickerListener implements View.OnClickListener {
	public final FolderInfoDetailFragment fragment;

	public FreeDownloadTimePickerListener(FolderInfoDetailFragment folderInfoDetailFragment) {
		fragment = folderInfoDetailFragment;
	}

	@Override
	public void onClick(View v) {
		try {

			// Defaults used when there is no config entity or its value is not an integer.
			int maxHour = 119;
			int maxMinute = 59;
			// A config value replaces the default only when StringUtils.isInteger accepts it, so
			// parseInt is not reached for non-numeric text.
			if (fragment.mActivity.getmConfigEntity() != null && (StringUtils.isInteger(fragment.mActivity.getmConfigEntity().getImgHourFreeDownload()))) {
				maxHour = Integer.parseInt(fragment.mActivity.getmConfigEntity().getImgHourFreeDownload());
			}
			if (fragment.mActivity.getmConfigEntity() != null && (StringUtils.isInteger(fragment.mActivity.getmConfigEntity().getImgMinuteFreeDownload()))) {
				maxMinute = Integer.parseInt(fragment.mActivity.getmConfigEntity().getImgMinuteFreeDownload());
			}
			// start from the chosen time if there is one, else from the stored remaining time
			int initialHour = fragment.storeTimeSet ? fragment.storeHour : (int) fragment.storeRemainHour;
			// The remaining-time fields are longs and are cast to int here.
			int initialMinute = fragment.storeTimeSet ? fragment.storeMinute : (int) fragment.storeRemainMinute;
			// The option headers and agree label come from string resources; the limits are passed
			// as maxHour with 0 as minimum and maxMinute with 0 as minimum, followed by the
			// starting hour and minute.
			fragment.showTimePicker(fragment.mActivity, fragment.mActivity.getString(R.string.option_take_for_free_timepicker_header), fragment.mActivity.getString(R.string.option_take_for_free_timepicker_tab1),
					fragment.mActivity.getString(R.string.option_take_for_free_timepicker_tab2),fragment.mActivity.getString(R.string.option_take_for_free_timepicker_tab3),fragment.mActivity.getString(R.string.activity_dialog_button_agree), 17,
					17, maxHour , 0, maxMinute, 0, initialHour, initialMinute, AppConstant.SETTING_KEY_TIME,
					false);
		} catch (Exception e) {
		}
	}
}
