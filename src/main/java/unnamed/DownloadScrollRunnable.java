package unnamed;

import red.shc.FolderFragment;

/**
 * Scrolls the fragment's download list back to its first row.
 */
public class DownloadScrollRunnable extends ScrollToTopRunnable {
    public DownloadScrollRunnable(FolderFragment fragment) {
        super(fragment);
    }
}
