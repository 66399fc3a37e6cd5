package unnamed;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import red.shc.AppConstant;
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
        File target = new File(Environment.getExternalStoragePublicDirectory(fragment.uploadType == 0
                ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES), AppConstant.appFolderNameSave + File.separator + title);
        target.mkdirs();
        int saved = 0;
        byte[] buffer = new byte[8192];
        for (String path : paths) {
            File source = new File(path);
            if (!source.exists()) {
                continue;
            }
            File copy = new File(target, source.getName());
            try {
                InputStream in = new FileInputStream(source);
                OutputStream out = new FileOutputStream(copy);
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
                MediaScannerConnection.scanFile(fragment.mActivity, new String[]{copy.getPath()}, null, null);
                saved++;
            } catch (Exception e) {
                e.printStackTrace();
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
