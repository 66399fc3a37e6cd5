package unnamed;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.FolderFragment;

/**
 * Has the media scanner index the given files; MediaScanProgressListener counts each finished
 * scan, progress goes to the fragment's handler as message 79 and the last scan sends 77.
 */
public class MediaScanTask extends AsyncTask<Void, Integer, Void> {
    public final FolderFragment fragment;
    public final ArrayList<String> filePaths;
    public int scannedCount = 0;
    public int totalCount = 0;

    public MediaScanTask(FolderFragment fragment, ArrayList<String> filePaths) {
        this.fragment = fragment;
        this.filePaths = filePaths;
    }

    @Override
    public Void doInBackground(Void... params) {
        if (this.filePaths == null || this.filePaths.isEmpty()) return null;
        // Set before the first scan so no callback sees a zero total.
        this.totalCount = this.filePaths.size();
        for (String path : this.filePaths) {
            MediaScannerConnection.scanFile(this.fragment.mActivity, new String[]{path}, null, new MediaScanProgressListener(this));
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Integer... progresss) {
        super.onProgressUpdate(progresss);

        Message msg = Message.obtain();
        msg.what = AppConstant.SAVING_FILE_INPROGRESS_ACTION;
        Bundle bundle = new Bundle();
        bundle.putInt("totalFile", this.totalCount);
        bundle.putInt("totalFileSavedAndScanned", this.scannedCount);
        bundle.putInt("percent", progresss[0]);
        msg.setData(bundle);
        this.fragment.mHandler.sendMessage(msg);
    }

    // Lets MediaScanProgressListener publish progress on this task.
    public static void publishScanProgress(MediaScanTask task, Integer[] progress) {
        task.publishProgress(progress);
    }
}
