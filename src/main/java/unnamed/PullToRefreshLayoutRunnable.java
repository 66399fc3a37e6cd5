/*
 * Runnable that asks a PullToRefreshBase to lay itself out again when run.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshLayoutRunnable implements Runnable {
    public final PullToRefreshBase base;

    public PullToRefreshLayoutRunnable(PullToRefreshBase base) {
        this.base = base;
    }

    @Override
    public void run() {
        base.requestLayout();
    }
}
