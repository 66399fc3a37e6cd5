package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;

import red.shc.FolderDetailFragment;

/**
 * Save all of the folder detail: copies the folder's files to the public pictures (or movies)
 * folder ShareClub/<password>, has the media scanner index them, and reports the count (79).
 */
public class FolderSaveAllTask extends AsyncTask<Void, Integer, Integer> {
    public final FolderDetailFragment fragment;
    public final String title;
    public final ArrayList<String> paths;

    public FolderSaveAllTask(FolderDetailFragment fragment, String title, ArrayList<String> paths) {
        this.fragment = fragment;
        this.title = title;
        this.paths = paths;
    }

    @Override
    public Integer doInBackground(Void... params) {
        File target = DownloadItemTask.publicFolder(fragment.uploadType == 0, title);
        int saved = 0;
        for (String path : paths) {
            if (DownloadItemTask.copyAndScan(fragment.mActivity, target, path)) {
                saved++;
            }
        }
        return saved;
    }

    @Override
    public void onPostExecute(Integer saved) {
        Message msg = Message.obtain();
        msg.what = 79;
        Bundle bundle = new Bundle();
        bundle.putInt("totalFile", paths.size());
        bundle.putInt("totalFileSavedAndScanned", saved);
        msg.setData(bundle);
        fragment.mHandler.sendMessage(msg);
    }
}
