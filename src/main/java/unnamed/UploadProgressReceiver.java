/*
 * Mirrors upload progress broadcasts into a CopyOfFolderFragment's progress bar. For each
 * broadcast it acquires a wake lock and reads the current-percent extra. When the percent is
 * positive and the bar exists, it sets the progress plus a secondary progress five points ahead,
 * then redraws, relayouts and focuses the bar before releasing the lock.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import red.shc.CopyOfFolderFragment;
import red.shc.WakeLocker;

public class UploadProgressReceiver extends BroadcastReceiver {

    public final CopyOfFolderFragment folderFragment;

    public UploadProgressReceiver(CopyOfFolderFragment folderFragment) {
        super();
        this.folderFragment = folderFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            //Acquire the lock
            WakeLocker.acquire(folderFragment.mActivity);
            if (intent.hasExtra("red.shc.upload.progressbar.curr.percent")) {
                int value = intent
                        .getIntExtra("red.shc.upload.progressbar.curr.percent", 0);
                // A missing extra defaults to 0, and zero or negative values leave the bar
                // untouched. For example, 40 gives a progress of 40 and a secondary progress of
                // 45.
                if (value > 0 && folderFragment.uploadProgressBar != null) {
                    folderFragment.uploadProgressBar.setProgress(value);
                    folderFragment.uploadProgressBar.setSecondaryProgress(value + 5);
                    folderFragment.uploadProgressBar.setSelected(true);
                    folderFragment.uploadProgressBar.refreshDrawableState();
                    folderFragment.uploadProgressBar.invalidate();
                    folderFragment.uploadProgressBar.requestLayout();
                    folderFragment.uploadProgressBar.requestFocus();
                    folderFragment.uploadProgressBar.getProgress();
                }
            }
            //Release the lock
            WakeLocker.release();
        } catch (Exception e) {
            // Exceptions are only printed, and the broadcast is otherwise dropped.
            e.printStackTrace();
        }
    }
}
