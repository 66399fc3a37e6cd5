package unnamed;

import red.shc.FolderFragment;

/**
 * Scrolls the fragment's download list back to its first row.
 */
public class DownloadScrollRunnable implements Runnable {
    public final FolderFragment fragment;

    public DownloadScrollRunnable(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.downloadListView.smoothScrollToPosition(0);
    }
}
