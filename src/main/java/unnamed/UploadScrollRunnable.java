package unnamed;

import red.shc.FolderFragment;

/**
 * Scrolls the fragment's upload list back to its first row.
 */
public class UploadScrollRunnable implements Runnable {
    public final FolderFragment fragment;

    public UploadScrollRunnable(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.uploadListView.smoothScrollToPosition(0);
    }
}
