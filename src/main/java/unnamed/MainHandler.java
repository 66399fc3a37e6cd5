package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

import red.shc.AppConstant;
import red.shc.AppMain;
import red.shc.R;

/**
 * The main screen's handler: the APK download (71 starts FileDownloadTask3; 57 start, 65
 * progress, 61 end, 54 cancelled) and the start passcode (52: the user left the lock screen).
 */
public class MainHandler extends Handler {
    public final AppMain app;

    public MainHandler(AppMain app) {
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AppConstant.UPDATE_NEW_APK:
                new FileDownloadTask3(app, this).execute(msg.getData().getString("apkUrl"));
                break;
            case AppConstant.SHOW_DIALOG:
                app.apkProgressDialog = new ProgressDialog(app);
                app.apkProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                app.apkProgressDialog.setMessage(app.getString(R.string.apk_downloading));
                app.apkProgressDialog.setMax(100);
                app.apkProgressDialog.setCancelable(false);
                app.apkProgressDialog.show();
                break;
            case AppConstant.PROGRESS:
                if (app.apkProgressDialog != null) app.apkProgressDialog.setProgress(msg.getData().getInt("percent"));
                break;
            case AppConstant.DOWNLOAD_FINISHED_ACTION:
                if (app.apkProgressDialog != null) app.apkProgressDialog.dismiss();
                String path = msg.getData().getString("filePathDownloaded");
                if (path == null) {
                    Toast.makeText(app, R.string.apk_download_failed, Toast.LENGTH_LONG).show();
                    break;
                }
                // Hands the APK to the package installer.
                Uri apk = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", new File(path));
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(install);
                break;
            case 54:
                if (app.apkProgressDialog != null) app.apkProgressDialog.dismiss();
                break;
            case AppConstant.EXIT_PASSCODE_SCREEN:
                app.finish();
                break;
        }
    }
}
