/*
 * Runnable that asks the wrapped Toolbar to show its overflow menu when run, so the call can be
 * posted and deferred.
 */
package unnamed;

import android.support.v7.widget.Toolbar;

public class ShowOverflowMenuRunnable implements Runnable {
    public final Toolbar toolbar;

    public ShowOverflowMenuRunnable(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void run() {
        toolbar.showOverflowMenu();
    }
}
