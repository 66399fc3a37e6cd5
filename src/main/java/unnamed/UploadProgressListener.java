package unnamed;

import brirolix.grasys.utils.CustomMultiPartEntity;

/**
 * Bytes written of a multipart upload, published by its task as a percentage of the body: for
 * the feedback image upload and for the folder upload.
 */
public class UploadProgressListener implements CustomMultiPartEntity.ProgressListener {
    public final FeedbackUploadTask feedbackTask;
    public final UploadTask task;

    public UploadProgressListener(FeedbackUploadTask feedbackTask) {
        this.feedbackTask = feedbackTask;
        this.task = null;
    }

    public UploadProgressListener(UploadTask task) {
        this.feedbackTask = null;
        this.task = task;
    }

    @Override
    public void transferred(long num) {
        if (feedbackTask != null && feedbackTask.contentLength > 0) {
            FeedbackUploadTask.publishUploadProgress(feedbackTask, new Integer[]{(int) (num * 100 / feedbackTask.contentLength)});
        } else if (task != null && task.contentLength > 0) {
            UploadTask.publishUploadProgress(task, (int) (num * 100 / task.contentLength));
        }
    }
}
