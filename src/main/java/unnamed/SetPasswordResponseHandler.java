/*
 * HTTP callback for a set-password request made from the settings page. onStart and onFinish post
 * two message codes to the fragment's handler, bracketing the request. Success or failure is
 * reported with alerts that share the same title, button text and gravity. The new password is
 * stored and the settings saved only when the server confirms.
 */
package unnamed;

import android.os.Message;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.MyPageSettingsFragment;

public class SetPasswordResponseHandler extends TextHttpResponseHandler {
    public final MyPageSettingsFragment fragment;
    public final String password;

    public SetPasswordResponseHandler(MyPageSettingsFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    /**
     * A transport or HTTP failure shows the same generic error text as an unrecognised response.
     */
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        try {
            fragment.customAlertDialog(fragment.mActivity.getString(2131493292), fragment.mActivity.getString(2131492980), fragment.mActivity.getString(2131493297), 17, 17);
        } catch (Exception unused) {
        }
    }

    public void onFinish() {
        try {
            // This message is posted before super.onFinish and pairs with the one sent in onStart.
            // Both are sent even when the request fails.
            Message obtain = Message.obtain();
            obtain.what = 1423040515;
            fragment.mHandler.sendMessage(obtain);
        } catch (Exception ignored) {
        }
        super.onFinish();
    }

    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

    public void onStart() {
        super.onStart();
        try {
            Message obtain = Message.obtain();
            // This message is posted after super.onStart has run.
            obtain.what = 1421040515;
            fragment.mHandler.sendMessage(obtain);
        } catch (Exception ignored) {
        }
    }

    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            // Body not JSON: the parse throws and is swallowed, so no alert is shown.
            JSONObject json = new JSONObject(responseString);
            if (json.has("status")) {
                // The status is compared as a string, ignoring case, so a value of "1" stored as a
                // string or a number both match here.
                if ("1".equalsIgnoreCase(json.getString("status"))) {
                    fragment.customAlertDialog(fragment.mActivity.getString(2131493292), fragment.mActivity.getString(2131492981), fragment.mActivity.getString(2131493297), 17, 17);
                    // The password is applied locally only on success, and before saveSettings, so
                    // the saved settings include the new value.
                    fragment.setPassword(this.password);
                    fragment.saveSettings();
                    return;
                }
                // Status "0" with error_code "5" gets its own message. Any other status or error
                // code falls through to the generic error below.
                if ("0".equalsIgnoreCase(json.getString("status")) && json.has("error_code") && "5".equalsIgnoreCase(json.getString("error_code"))) {
                    fragment.customAlertDialog(fragment.mActivity.getString(2131493292), fragment.mActivity.getString(2131493303), fragment.mActivity.getString(2131493297), 17, 17);
                    return;
                }
            }
            fragment.customAlertDialog(fragment.mActivity.getString(2131493292), fragment.mActivity.getString(2131492980), fragment.mActivity.getString(2131493297), 17, 17);
        } catch (Exception ignored) {
        }
    }
}
