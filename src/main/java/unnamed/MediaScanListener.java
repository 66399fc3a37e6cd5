/*
 * Counts completed media-scanner callbacks for a FileCopyTask. It turns the count into a whole
 * percentage and forwards that as task progress. Once the count reaches totalCount, it posts
 * message 77 to the fragment's handler.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Message;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final FileCopyTask owner;

    public MediaScanListener(FileCopyTask owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        // Notify scan update +1
        owner.savedCount = owner.savedCount + 1;
        // Clamped so the percentage never exceeds 100; a surplus callback then equals totalCount
        // and posts the completion message again.
        if (owner.savedCount > owner.totalCount)
            owner.savedCount = owner.totalCount;
        // Integer division, and totalCount must be non-zero here; for example, 2 of 3 scanned
        // gives 200 / 3 = 66.
        final int count = 100 * owner.savedCount / owner.totalCount;
        FileCopyTask.forwardProgress(owner, new Integer[]{count});
        if (owner.savedCount == owner.totalCount) {
            Message localMessage = Message.obtain();
            localMessage.what = 77;
            owner.fragment.mHandler.sendMessage(localMessage);
        }
    }
}
