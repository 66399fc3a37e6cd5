/*
 * Runnable that smoothly scrolls the folder fragment's download list back to position 0 when run.
 */
package unnamed;

import red.shc.FolderFragment;

public class ScrollToTopRunnable implements Runnable {
    public final FolderFragment fragment;

    public ScrollToTopRunnable(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.downloadListView.smoothScrollToPosition(0);
    }
}
