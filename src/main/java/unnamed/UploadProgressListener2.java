package unnamed;

import brirolix.grasys.utils.CustomMultiPartEntity;

/**
 * Turns the bytes written by the photo upload into a percentage of the whole request.
 */
public class UploadProgressListener2 implements CustomMultiPartEntity.ProgressListener {
    public final PhotoUploadTask task;

    public UploadProgressListener2(PhotoUploadTask task) {
        this.task = task;
    }

    @Override
    public void transferred(long num) {
        if (task.contentLength > 0) {
            PhotoUploadTask.forwardProgress(task, new Integer[]{(int) (100 * num / task.contentLength)});
        }
    }
}
