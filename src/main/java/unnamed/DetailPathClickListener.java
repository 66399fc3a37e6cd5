package unnamed;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import red.shc.AppConstant;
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
            File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    AppConstant.appFolderNameSave + File.separator + adapter.title);
            target.mkdirs();
            File copy = new File(target, path.substring(path.lastIndexOf('/') + 1));
            InputStream in = new File(path).exists() ? new FileInputStream(path) : new URL(path).openStream();
            OutputStream out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            MediaScannerConnection.scanFile(adapter.activity, new String[]{copy.getPath()}, null, null);
            result = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.handler.sendEmptyMessage(result);
    }
}
