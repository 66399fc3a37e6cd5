package unnamed;

import android.os.AsyncTask;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.FolderFragment;
import red.shc.model.DownloadEntity;

/**
 * Deletes the selected downloads from the device (their files and stored rows), then removes them
 * from the list and leaves the delete mode. Messages 57 and 58 show and hide the wait dialog.
 */
public class FolderRefreshTask extends AsyncTask<Void, Void, ArrayList<DownloadEntity>> {
    public final FolderFragment fragment;

    public FolderRefreshTask(FolderFragment fragment, UploadCallback2 listener) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        Message msg = Message.obtain();
        msg.what = AppConstant.SHOW_DIALOG;
        fragment.mHandler.sendMessage(msg);
    }

    @Override
    public ArrayList<DownloadEntity> doInBackground(Void... params) {
        ArrayList<DownloadEntity> selected = new ArrayList<DownloadEntity>();
        for (DownloadEntity entity : new ArrayList<DownloadEntity>(fragment.downloadEntries)) {
            if (entity != null && entity.isSelected() && (entity.getDownloadStatus() == 3 || entity.getDownloadStatus() == 5)) {
                selected.add(entity);
                ArrayList<String> paths = entity.getFilePaths();
                for (String path : paths) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                fragment.deleteDownloadHistory(entity.getTitleItem());
            }
        }
        return selected;
    }

    @Override
    public void onPostExecute(ArrayList<DownloadEntity> selected) {
        fragment.downloadEntries.removeAll(selected);
        for (int i = 0; i < fragment.downloadEntries.size(); i++) {
            fragment.downloadEntries.get(i).setPosition(i);
        }
        fragment.endDownloadSelection();
        Message msg = Message.obtain();
        msg.what = AppConstant.DIMISS_DIALOG;
        fragment.mHandler.sendMessage(msg);
    }
}
