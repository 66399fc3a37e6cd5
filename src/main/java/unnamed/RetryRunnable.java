package unnamed;

/**
 * Runs after a photo upload ends: starts the chat's refresh timer again, which the upload stopped.
 */
public class RetryRunnable implements Runnable {
    public final PhotoUploadTask task;

    public RetryRunnable(PhotoUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.startRefreshTimer();
    }
}
