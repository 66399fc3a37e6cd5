/*
 * Copies the files listed in a DownloadEntity into a folder under external storage named after the
 * entity's title, asks the media scanner to index each copy, and reports to the fragment through
 * its handler. onPreExecute posts message 76 with the entity, doInBackground reads the type and
 * paths from the entity and calls copyFilesToFolder, and onPostExecute may show a toast.
 * totalCount, savedCount and downloadType carry state between these steps, and each
 * MediaScanListener receives the task itself.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.widget.Toast;

import brirolix.grasys.utils.FileUtils;
import brirolix.grasys.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import red.shc.AppConstant;
import red.shc.CopyOfFolderFragment;
import red.shc.model.DownloadEntity;

public class FileCopyTask extends AsyncTask<Void, Integer, Void> {
    public final CopyOfFolderFragment fragment;
    public int downloadType = -1;
    public int savedCount = 0;
    public int totalCount = 0;
    public DownloadEntity downloadEntity = null;
    public ArrayList<String> filePaths;

    public FileCopyTask(CopyOfFolderFragment folderFragment, DownloadEntity downloadEntity) {
        this.fragment = folderFragment;
        this.downloadEntity = downloadEntity;
    }

    /**
     * Builds the target folder from external storage, AppConstant.appFolderNameSave and
     * nameFolder, creates it if absent, then copies each listed file there under its own name. For
     * "/x/y/a.jpg" and folder "Trip" the copy goes to <storage>/<appFolderNameSave>/Trip/a.jpg.
     * Null or empty filePaths does nothing.
     */
    public final void copyFilesToFolder(final String nameFolder) {
        int index = 0;
        String[] string = null;
        try {
            if (this.filePaths == null || this.filePaths.isEmpty()) return;

            // Works on a copy of the list, so changes to filePaths during the loop cannot shift
            // the indexes used below.
            final CopyOnWriteArrayList<String> list = new CopyOnWriteArrayList<String>();
            list.addAll(this.filePaths);

            String path = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + AppConstant.appFolderNameSave
                    + File.separator + nameFolder;

            File dirs = new File(path + File.separator);
            if (!dirs.exists()) dirs.mkdirs();


            this.totalCount = list.size();

            string = new String[list.size()];
            for (index = 0; index < list.size(); index++) {
                String itemTitle = "";
                try {
                    String line = list.get(index);
                    if (!StringUtils.isEmptyOrNull(line)) {
                        // The name is what follows the last '/', or the last '\' if there is no
                        // '/', so "C:\d\b.png" gives "b.png". With neither separator, itemTitle
                        // stays empty and the target is the folder path plus a separator.
                        int pos = line.lastIndexOf("/");
                        if (pos < 0) pos = line.lastIndexOf("\\");
                        if (pos >= 0) {
                            itemTitle = line.substring(pos + 1);
                        }
                    }
                } catch (Exception ignored) {
                }

                String targetFilePaths = path + File.separator + itemTitle;

                try {
                    // A failed copy is printed and the loop moves on. Only successful copies are
                    // recorded in string and sent to the media scanner.
                    FileUtils.copy(list.get(index), targetFilePaths);
                    string[index] = targetFilePaths;

                    MediaScannerConnection.scanFile(this.fragment.mActivity, new String[]{targetFilePaths}, null, new MediaScanListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Void doInBackground(Void... params) {
        // Takes the task's lock, which onPostExecute also takes.
        synchronized (this) {
            try {
                if (this.downloadEntity != null) {
                    this.downloadType = this.downloadEntity.getDownloadType();
                    this.filePaths = this.downloadEntity.getFilePaths();
                    copyFilesToFolder(this.downloadEntity.getTitleItem());
                }
            } catch (Exception ignored) {
            }
        }

        return null;
    }

    @Override
    public void onPostExecute(final Void success) {
        synchronized (this) {
            super.onPostExecute(success);

            try {
                // The toast appears only when savedCount has reached totalCount. downloadType 0
                // and 1 pick different strings, and any other type shows nothing.
                if (this.savedCount == this.totalCount) {
                    if (this.downloadType == 0) {
                        Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(2131493413), Toast.LENGTH_LONG).show();
                    } else if (this.downloadType == 1) {
                        Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(2131493415), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        try {
            Message msg = Message.obtain();
            msg.what = 76;
            Bundle bundle = new Bundle();
            bundle.putParcelable("downloadItem", this.downloadEntity);
            msg.setData(bundle);

            this.fragment.mHandler.sendMessage(msg);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onProgressUpdate(Integer... progresss) {
        super.onProgressUpdate(progresss);

        // A null array sends nothing; the percent is the first element.
        if (progresss != null) {
            try {
                Message msg = Message.obtain();
                msg.what = 79;
                Bundle bundle = new Bundle();
                bundle.putInt("totalFile", this.totalCount);
                bundle.putInt("totalFileSavedAndScanned", this.savedCount);
                bundle.putInt("percent", progresss[0]);
                msg.setData(bundle);

                this.fragment.mHandler.sendMessage(msg);
            } catch (Exception ignored) {
            }
        }
    }

    // Lets other classes publish progress on this task.
    public static void forwardProgress(FileCopyTask task, Object[] progress) {
        // The array's runtime type must be Integer[], or the cast throws ClassCastException.
        task.publishProgress((Integer[]) progress);
    }
}
