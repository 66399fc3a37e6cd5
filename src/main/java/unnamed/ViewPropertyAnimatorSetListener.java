/*
 * Listener shared by the animators of a ViewPropertyAnimatorCompatSet that reports the set's start
 * once and its end once, after every animator in set.a has ended.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.view.ViewPropertyAnimatorCompatSet;
import android.view.View;

public class ViewPropertyAnimatorSetListener extends ViewPropertyAnimatorListenerAdapter {

	public final ViewPropertyAnimatorCompatSet set;
	/**
	 * Makes only the first animator start reach set.d; reset once all animators end.
	 */
	public boolean isStarted = false;
	/**
	 * Counts ended animators; compared with set.a.size() and reset to 0 when they match.
	 */
	public int finishedCount = 0;

	public ViewPropertyAnimatorSetListener(
			ViewPropertyAnimatorCompatSet set) {
		this.set = set;
	}

	@Override
	public void onAnimationEnd(View v) {
		final int count = ++finishedCount;
		// Example: with 3 animators in set.a, only the third end reaches set.d, then the counter,
		// isStarted and set.e are reset for the next run.
		if (count == set.a.size()) {
			if (set.d != null) {
				// set.d is called with null instead of a view, since the event stands for the
				// whole set.
				set.d.onAnimationEnd(null);
			}
			finishedCount = 0;
			isStarted = false;
			set.e = false;
		}
	}

	@Override
	public void onAnimationStart(View v) {
		if (isStarted) {
			return; // only start the first one...
		}
		isStarted = true;
		if (set.d != null) {
			set.d.onAnimationStart(null);
		}
	}
}
