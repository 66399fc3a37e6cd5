package unnamed;

import android.view.View;

import brirolix.grasys.utils.StringUtils;

import red.shc.AppConstant;
import red.shc.FolderInfoDetailFragment;
import red.shc.R;

/**
 * Opens the time picker for the storage time (how long the files live, tag 11), from the chosen
 * time if there is one, else from the remaining time; the maximum comes from the config (336 h 59
 * min by default).
 */
public class FreeTimeButtonListener implements View.OnClickListener {
	public final FolderInfoDetailFragment fragment;

	public FreeTimeButtonListener(FolderInfoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			int maxHour = 336;
			int maxMinute = 59;
			if (fragment.mActivity.getmConfigEntity() != null && StringUtils.isInteger(fragment.mActivity.getmConfigEntity().getImgHourExistsFile())) {
				maxHour = Integer.parseInt(fragment.mActivity.getmConfigEntity().getImgHourExistsFile());
			}
			if (fragment.mActivity.getmConfigEntity() != null && StringUtils.isInteger(fragment.mActivity.getmConfigEntity().getImgMinuteExistsFile())) {
				maxMinute = Integer.parseInt(fragment.mActivity.getmConfigEntity().getImgMinuteExistsFile());
			}
			int initialHour = fragment.freeTimeSet ? fragment.freeHour : (int) fragment.freeRemainHour;
			int initialMinute = fragment.freeTimeSet ? fragment.freeMinute : (int) fragment.freeRemainMinute;
			fragment.showTimePicker(fragment.mActivity, fragment.mActivity.getString(R.string.option_take_for_free_timepicker_header), fragment.mActivity.getString(R.string.option_take_for_free_timepicker_tab1),
					fragment.mActivity.getString(R.string.option_take_for_free_timepicker_tab2), fragment.mActivity.getString(R.string.option_take_for_free_timepicker_tab3), fragment.mActivity.getString(R.string.activity_dialog_button_agree), 17,
					17, maxHour, 0, maxMinute, 0, initialHour, initialMinute, AppConstant.SETTING_EXISTS_FILE,
					true);
		} catch (Exception e) {
		}
	}
}
