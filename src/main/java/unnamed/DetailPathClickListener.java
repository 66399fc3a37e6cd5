package unnamed;

import android.app.Dialog;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;

import red.shc.adapter.ImageFolderDetailFullScreenAdapter;

/**
 * Save photo of the photo sheet: copies the shown file (or downloads its URL) into the public
 * pictures folder ShareClub/<folder>, has the media scanner index it and tells the result through
 * the adapter's handler (1 saved, 0 not).
 */
public class DetailPathClickListener implements View.OnClickListener, Runnable {
    public final ImageFolderDetailFullScreenAdapter adapter;
    public final String path;
    public final Dialog dialog;

    public DetailPathClickListener(ImageFolderDetailFullScreenAdapter adapter, String path, Dialog dialog) {
        this.adapter = adapter;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new Thread(this).start();
    }

    @Override
    public void run() {
        int result = 0;
        try {
            File copy = new File(DownloadItemTask.publicFolder(true, adapter.title), path.substring(path.lastIndexOf('/') + 1));
            DownloadItemTask.copyAndScan(adapter.activity, new File(path).exists() ? new FileInputStream(path) : new URL(path).openStream(), copy);
            result = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.handler.sendEmptyMessage(result);
    }
}
