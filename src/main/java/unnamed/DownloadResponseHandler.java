package unnamed;

import android.view.Gravity;

import brirolix.grasys.utils.StringUtils;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import red.shc.AppConstant;
import red.shc.DownloadFragment;
import red.shc.R;
import red.shc.model.DownloadResponseJsonEntity;

/**
 * The server's answer about a folder password: a free folder goes to the folder tab, a folder whose
 * free time is over or that is locked opens the pay screen, anything else shows a message. An answer
 * for a password that is no longer in the field is dropped, and the field's text is asked next.
 */
public class DownloadResponseHandler extends TextHttpResponseHandler {
    public final DownloadFragment fragment;
    public final int adFreePackage;
    public final int reDownload;
    public final String query;

    public DownloadResponseHandler(DownloadFragment fragment, int adFreePackage, int reDownload) {
        this.fragment = fragment;
        this.adFreePackage = adFreePackage;
        this.reDownload = reDownload;
        this.query = fragment.lastQuery;
    }

    public boolean isStale() {
        return !query.equals(StringUtils.nullToEmpty(fragment.passwordInput.getText()).trim());
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.mHandler.sendEmptyMessage(AppConstant.START_REQUEST);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.downloadStarted = false;
        fragment.mHandler.sendEmptyMessage(AppConstant.FINISH_REQUEST);
        if (isStale()) {
            fragment.mHandler.postDelayed(new PasswordTextWatcher(fragment), PasswordTextWatcher.TYPING_PAUSE_MILLIS);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        if (isStale()) {
            return;
        }
        DownloadResponseJsonEntity entity = new DownloadResponseJsonEntity(response);
        if (DownloadResponseJsonEntity.STATUS_EXPIRED_FREE_TIME_DOWNLOAD.equals(entity.getStatus())
                || DownloadResponseJsonEntity.FOLDER_STATUS_LOCK.equalsIgnoreCase(entity.getFolderStatus())) {
            fragment.openPayPalDownload(entity);
        } else if (DownloadResponseJsonEntity.STATUS_SUCCESS.equals(entity.getStatus())) {
            fragment.handleFolderResponse(entity);
        } else {
            fragment.customAlertDialog(fragment.mActivity.getString(R.string.title_default),
                    fragment.mActivity.getString(R.string.error_password_not_exists),
                    fragment.mActivity.getString(R.string.close), Gravity.CENTER, Gravity.CENTER);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        if (isStale()) {
            return;
        }
        fragment.customAlertDialog(fragment.mActivity.getString(R.string.title_default),
                fragment.mActivity.getString(R.string.connection_error),
                fragment.mActivity.getString(R.string.close), Gravity.CENTER, Gravity.CENTER);
    }
}
