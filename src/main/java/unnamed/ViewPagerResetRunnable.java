/*
 * Runnable that calls the pager's w(0) and then q with the pager's own j field, in that order.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public class ViewPagerResetRunnable implements Runnable {

    public final ViewPager pager;

    public ViewPagerResetRunnable(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.w(0);
        pager.q(pager.j);
    }
}
