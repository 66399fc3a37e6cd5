package unnamed;

import red.shc.FolderFragment;

/**
 * Starts the download of the row at the given position on a new DownloadTask, kept as the
 * fragment's download listener so it can be stopped.
 */
public class DownloadPositionRunnable implements Runnable {
    public final FolderFragment fragment;
    public final int position;

    public DownloadPositionRunnable(FolderFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            fragment.downloadListener = new DownloadTask(fragment, null);
            fragment.downloadListener.execute(fragment.downloadEntries.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
