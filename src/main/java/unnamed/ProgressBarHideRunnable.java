/*
 * A posted hide action for a ContentLoadingProgressBar. It clears the pending-hide flag, resets
 * the start time to -1 and removes the bar from layout with GONE.
 */
package unnamed;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;

public class ProgressBarHideRunnable implements Runnable {
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarHideRunnable(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        progressBar.mPostedHide = false;
        progressBar.mStartTime = -1L;
        progressBar.setVisibility(View.GONE);
    }
}
