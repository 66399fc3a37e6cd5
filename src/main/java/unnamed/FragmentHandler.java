package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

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
		case 1900:
			fragment.showLoading();
			break;
		case 2015:
			fragment.dismissLoading();
			break;
		case 10:
			fragment.keyLockHour = data.getInt("hour");
			fragment.keyLockMinute = data.getInt("minute");
			UploadSettingFragment.updateKeyLockText(fragment);
			break;
		case 11:
			fragment.existsFileHour = data.getInt("hour");
			fragment.existsFileMinute = data.getInt("minute");
			UploadSettingFragment.updateExistsFileText(fragment);
			break;
		}
	}
}
