package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import red.shc.AppConstant;
import red.shc.DownloadFragment;
import red.shc.R;

/**
 * Shows and hides the download tab's progress bar (1900 / 2015); -1983 reports that the server
 * cannot be reached.
 */
public class DownloadHandler extends Handler {
    public final DownloadFragment fragment;

    public DownloadHandler(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AppConstant.START_REQUEST:
                fragment.showDownloading();
                break;
            case AppConstant.FINISH_REQUEST:
                fragment.dismissDownloading();
                break;
            case AppConstant.FAILURE:
                fragment.dismissDownloading();
                Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
                break;
        }
    }
}
