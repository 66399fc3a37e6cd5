package unnamed;

/**
 * Shows an upload percentage on the cached progress bar of the uploading row.
 */
public class ProgressUiUpdate implements Runnable {
    public final FolderMessageHandler handler;
    public final int percent;

    public ProgressUiUpdate(FolderMessageHandler handler, int percent) {
        this.handler = handler;
        this.percent = percent;
    }

    @Override
    public void run() {
        if (handler.folderFragment.uploadProgressBar != null) {
            handler.folderFragment.uploadProgressBar.setProgress(percent);
        }
    }
}
