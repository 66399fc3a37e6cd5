package unnamed;

import red.shc.FolderFragment;

/**
 * Starts the upload of the row at the given position on a new UploadTask, kept as the fragment's
 * upload listener so it can be stopped.
 */
public class UploadPositionRunnable implements Runnable {
    public final FolderFragment fragment;
    public final int position;

    public UploadPositionRunnable(FolderFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            fragment.uploadListener = new UploadTask(fragment, null);
            fragment.uploadListener.execute(fragment.uploadEntries.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
