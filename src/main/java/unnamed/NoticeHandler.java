package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

import red.shc.AppConstant;
import red.shc.MyPageNoiticeNewAppFragment;
import red.shc.R;

/**
 * Messages of the notice page's download (FileDownloadTask2): 57 start, 65 progress {"percent"},
 * 61 end {"filePathDownloaded" | "notFound"}: the downloaded app goes to the installer; 54
 * cancelled: the partial file is deleted.
 */
public class NoticeHandler extends Handler {
    public final MyPageNoiticeNewAppFragment fragment;

    public NoticeHandler(MyPageNoiticeNewAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AppConstant.SHOW_DIALOG:
                fragment.showDialog();
                break;
            case AppConstant.PROGRESS:
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.setProgress(msg.getData().getInt("percent"));
                }
                break;
            case AppConstant.DOWNLOAD_FINISHED_ACTION:
                fragment.popDownload();
                String path = msg.getData().getString("filePathDownloaded");
                if (path == null) {
                    Toast.makeText(fragment.mActivity, R.string.mypage_download_failed, Toast.LENGTH_LONG).show();
                    break;
                }
                try {
                    Uri file = FileProvider.getUriForFile(fragment.mActivity, fragment.mActivity.getPackageName() + ".fileprovider", new File(path));
                    Intent open = new Intent(Intent.ACTION_VIEW);
                    open.setDataAndType(file, "application/vnd.android.package-archive");
                    open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.mActivity.startActivity(open);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AppConstant.DELETE_LOCAL_FILE:
                String partial = msg.getData().getString(fragment.mActivity.getString(R.string.keyOfFilePathDownloaded));
                if (partial != null) {
                    new File(partial).delete();
                }
                break;
        }
    }
}
