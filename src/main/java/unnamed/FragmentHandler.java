package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import red.shc.AppConstant;
import red.shc.UploadSettingFragment;

/**
 * UI messages of the upload settings: 1900 shows and 2015 hides the loading bar; 10 sets the key
 * (free download) time and 11 the storage time from the picker's "hour" and "minute".
 */
public class FragmentHandler extends Handler {
	public final UploadSettingFragment fragment;

	public FragmentHandler(UploadSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		switch (msg.what) {
		case AppConstant.START_REQUEST:
			fragment.showLoading();
			break;
		case AppConstant.FINISH_REQUEST:
			fragment.dismissLoading();
			break;
		case AppConstant.SETTING_KEY_TIME:
			fragment.keyLockHour = data.getInt("hour");
			fragment.keyLockMinute = data.getInt("minute");
			UploadSettingFragment.updateKeyLockText(fragment);
			break;
		case AppConstant.SETTING_EXISTS_FILE:
			fragment.existsFileHour = data.getInt("hour");
			fragment.existsFileMinute = data.getInt("minute");
			UploadSettingFragment.updateExistsFileText(fragment);
			break;
		}
	}
}
