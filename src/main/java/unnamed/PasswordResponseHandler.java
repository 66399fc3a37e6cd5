package unnamed;

import android.os.Message;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.AppConstant;
import red.shc.R;
import red.shc.UploadSettingFragment;

/**
 * Reply to the folder password check: status "1" means the password is free and the upload goes
 * on; otherwise the user is told it is taken.
 */
public class PasswordResponseHandler extends TextHttpResponseHandler {
    public final UploadSettingFragment fragment;

    public PasswordResponseHandler(UploadSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Message msg = Message.obtain();
        msg.what = AppConstant.START_REQUEST;
        fragment.mHandler.sendMessage(msg);
    }

    @Override
    public void onFinish() {
        Message msg = Message.obtain();
        msg.what = AppConstant.FINISH_REQUEST;
        fragment.mHandler.sendMessage(msg);
        super.onFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        try {
            JSONObject json = new JSONObject(body);
            if ("1".equals(json.optString("status"))) {
                fragment.submitUpload();
                return;
            }
            fragment.customAlertDialog(fragment.mActivity.getString(R.string.app_name),
                    fragment.mActivity.getString(R.string.upload_password_in_use), fragment.mActivity.getString(2131493297), 17, 17);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        try {
            fragment.customAlertDialog(fragment.mActivity.getString(R.string.app_name),
                    fragment.mActivity.getString(R.string.upload_password_check_failed), fragment.mActivity.getString(2131493297), 17, 17);
        } catch (Exception e) {
        }
    }
}
