package unnamed;

import red.shc.FolderFragment;

/**
 * Scrolls the fragment's upload list back to its first row.
 */
public class UploadScrollRunnable extends UploadListRunnable {
    public UploadScrollRunnable(FolderFragment fragment) {
        super(fragment);
    }
}
