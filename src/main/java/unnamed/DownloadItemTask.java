package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.FolderFragment;
import red.shc.model.DownloadEntity;

/**
 * Copies the downloaded files of a folder to the device's public pictures (or movies) folder and
 * has the media scanner index them. Messages 76, 79 and 77 show, update and close the progress
 * dialog.
 */
public class DownloadItemTask extends AsyncTask<Void, Integer, Integer> {
    public final FolderFragment fragment;
    public final DownloadEntity entity;

    public DownloadItemTask(FolderFragment fragment, DownloadEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onPreExecute() {
        Message msg = Message.obtain();
        msg.what = AppConstant.SHOW_PROGRESSBAR_DIALOG;
        Bundle bundle = new Bundle();
        bundle.putParcelable("downloadItem", entity);
        msg.setData(bundle);
        fragment.mHandler.sendMessage(msg);
    }

    @Override
    public Integer doInBackground(Void... params) {
        ArrayList<String> paths = entity.getFilePaths();
        File target = publicFolder(entity.getDownloadType() == 0, entity.getTitleItem());
        int saved = 0;
        for (String path : paths) {
            if (copyAndScan(fragment.mActivity, target, path)) {
                saved++;
            }
            publishProgress(saved, paths.size());
        }
        return saved;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        Message msg = Message.obtain();
        msg.what = AppConstant.SAVING_FILE_INPROGRESS_ACTION;
        Bundle bundle = new Bundle();
        bundle.putInt("percent", values[1] == 0 ? 100 : values[0] * 100 / values[1]);
        bundle.putInt("totalFile", values[1]);
        bundle.putInt("totalFileSavedAndScanned", values[0]);
        msg.setData(bundle);
        fragment.mHandler.sendMessage(msg);
    }

    @Override
    public void onPostExecute(Integer saved) {
        Message msg = Message.obtain();
        msg.what = AppConstant.DIMISS_PROGRESSBAR_DIALOG;
        fragment.mHandler.sendMessage(msg);
    }

    /** The public pictures (or movies) folder ShareClub/<title>, made when missing. */
    public static File publicFolder(boolean pictures, String title) {
        File target = new File(Environment.getExternalStoragePublicDirectory(pictures
                ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES), AppConstant.appFolderNameSave + File.separator + title);
        target.mkdirs();
        return target;
    }

    /** Copies the file at path into target and has the media scanner index the copy; false when it is missing or the copy fails. */
    public static boolean copyAndScan(Context context, File target, String path) {
        File source = new File(path);
        if (!source.exists()) {
            return false;
        }
        try {
            copyAndScan(context, new FileInputStream(source), new File(target, source.getName()));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes in to copy, closes both and has the media scanner index the copy. */
    public static void copyAndScan(Context context, InputStream in, File copy) throws IOException {
        OutputStream out = new FileOutputStream(copy);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
        MediaScannerConnection.scanFile(context, new String[]{copy.getPath()}, null, null);
    }
}
