package unnamed;

import android.graphics.Color;
import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import red.shc.FolderInfoDetailFragment;
import red.shc.R;

/**
 * Counts down the key (free-download) window of the folder info, one tick a second, splitting the
 * remainder into hours, minutes and seconds; at the end the time shows as over and its button is
 * disabled.
 */
public class KeyTimeCountDownTimer extends CountDownTimer {
	public final FolderInfoDetailFragment fragment;

	public KeyTimeCountDownTimer(FolderInfoDetailFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	@Override
	public void onFinish() {
		fragment.storeRemainMillis = 0;
		fragment.storeTimeView.setText(fragment.mActivity.getString(R.string.timeout_time));
		fragment.storeTimeButton.setEnabled(false);
		fragment.storeTimeButton.setTextColor(Color.GRAY);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		fragment.storeRemainMillis = millisUntilFinished;
		fragment.storeRemainHour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
		fragment.storeRemainMinute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
				- TimeUnit.HOURS.toMinutes(fragment.storeRemainHour);
		fragment.storeRemainSecond = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
				- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
		FolderInfoDetailFragment.refreshRemainTime(fragment);
	}
}
