/*
 * Count-down timer for a folder info screen that writes the free time left into the fragment's
 * hour, minute and second fields on each tick and asks the fragment to redraw it, then disables
 * the screen's action buttons when time runs out.
 */
package unnamed;

import android.graphics.Color;
import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import red.shc.FolderInfoDetailFragment;
import red.shc.R;

public class FolderInfoCountdownTimer extends CountDownTimer {
	public final FolderInfoDetailFragment fragment;

	public FolderInfoCountdownTimer(FolderInfoDetailFragment fragment, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}


	@Override
	public void onFinish() {
		{
			// At the end the free-time text shows the expiry message and the store-time, free-time
			// and delete buttons are disabled and greyed.
			fragment.freeTimeView.setText(fragment.mActivity.getString(R.string.info_detail_gooff_text));
			fragment.storeTimeButton.setEnabled(false);
            fragment.storeTimeButton.setTextColor(Color.GRAY);
            fragment.freeTimeButton.setEnabled(false);
            fragment.freeTimeButton.setTextColor(Color.GRAY);
            fragment.deleteButton.setEnabled(false);
            fragment.deleteButton.setTextColor(Color.GRAY);
		}

	}

	@Override
	public void onTick(long millisUntilFinished) {
		{
			// Splits the remaining milliseconds into whole hours, minutes within the hour and
			// seconds within the minute. Example: 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes
			// and 3725 − 3720 = 5 seconds.
			fragment.freeRemainHour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
			fragment.freeRemainMinute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
					-TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
			fragment.freeRemainSecond = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
					- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));

			String.format("%02d:%02d:%02d",
					fragment.freeRemainHour,
					fragment.storeRemainMinute,
					fragment.storeRemainSecond);

			// The redraw is done by the fragment from the fields set above, so they must be
			// updated before this call.
			FolderInfoDetailFragment.refreshRemainTime(fragment);
		}

	}
}
