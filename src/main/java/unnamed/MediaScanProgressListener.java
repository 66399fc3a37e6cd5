/*
 * Counts media-scanner completions for a MediaScanTask and publishes an integer percentage after
 * each one. When the count reaches the total, it tells the fragment's handler to dismiss the
 * progress dialog.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Message;

import red.shc.AppConstant;

public class MediaScanProgressListener implements MediaScannerConnection.OnScanCompletedListener {

    public final MediaScanTask task;

    public MediaScanProgressListener(MediaScanTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.task.scannedCount++;
        // Clamping keeps extra callbacks from pushing the count, and the percentage, past the
        // total.
        if (this.task.scannedCount > this.task.totalCount) this.task.scannedCount = this.task.totalCount;
        MediaScanTask.publishScanProgress(this.task,
                new Integer[]{
                        this.task.scannedCount * 100 / this.task.totalCount
                }
        );

        if (this.task.scannedCount == this.task.totalCount) {
            // every file has been scanned
            Message msg = Message.obtain();

            msg.what = AppConstant.DIMISS_PROGRESSBAR_DIALOG;
            this.task.fragment.mHandler.sendMessage(msg);
        }
    }
}
