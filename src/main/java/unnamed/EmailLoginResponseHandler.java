/*
 * Handles the text response of an email and password request for the settings fragment. Start and
 * finish each post a message code to the fragment's handler, and the JSON "status" of the body
 * decides which dialog is shown. Only status "1" stores the email and password on the fragment and
 * saves settings. Status "4" shows a message formatted with the email, and any other status, a
 * missing status or a failed request shows the general dialog. Exceptions inside each callback are
 * caught and dropped, so a body that is not JSON shows no dialog.
 */
package unnamed;

import android.os.Message;
import android.view.Gravity;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.MyPageSettingsFragment;

public class EmailLoginResponseHandler extends TextHttpResponseHandler {
    public final MyPageSettingsFragment fragment;
    public final String email;
    public final String password;

    public EmailLoginResponseHandler(MyPageSettingsFragment fragment, String email, String password) {
        this.fragment = fragment;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        try {
            fragment.customAlertDialog(this.fragment.mActivity.getString(2131493292), this.fragment.mActivity.getString(2131492923), this.fragment.mActivity.getString(2131493297), Gravity.CENTER, Gravity.CENTER);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinish() {
        System.currentTimeMillis();
        try {
            Message msg = Message.obtain();
            // Posted once the request ends, whatever its outcome; it is a different code from the
            // one onStart sends.
            msg.what = 1423040515;
            fragment.mHandler.sendMessage(msg);
        } catch (Exception e) {
        }
        super.onFinish();
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject response = new JSONObject(responseString);
            if (response.has("status")) {
                // Status is compared as a string, ignoring case. For example, {"status":"1"} takes
                // this branch, and a numeric 1 does too, because getString converts it.
                if ("1".equalsIgnoreCase(response.getString("status"))) {
                    fragment.customAlertDialog(this.fragment.mActivity.getString(2131493292), this.fragment.mActivity.getString(2131492924), this.fragment.mActivity.getString(2131493297), Gravity.CENTER, Gravity.CENTER);
                    // Credentials are stored and saved only on status 1, after the dialog has been
                    // shown.
                    fragment.setEmail(this.email);
                    fragment.setPassword(this.password);
                    fragment.saveSettings();
                } else if ("4".equalsIgnoreCase(response.getString("status"))) {
                    // The resource string is used as a format pattern whose only argument is the
                    // email.
                    fragment.customAlertDialog(this.fragment.mActivity.getString(2131493292), String.format(this.fragment.mActivity.getString(2131492974), this.email), this.fragment.mActivity.getString(2131493297), Gravity.CENTER, Gravity.CENTER);
                } else {
                    fragment.customAlertDialog(this.fragment.mActivity.getString(2131493292), this.fragment.mActivity.getString(2131492923), this.fragment.mActivity.getString(2131493297), Gravity.CENTER, Gravity.CENTER);
                }
            } else {
                fragment.customAlertDialog(this.fragment.mActivity.getString(2131493292), this.fragment.mActivity.getString(2131492923), this.fragment.mActivity.getString(2131493297), Gravity.CENTER, Gravity.CENTER);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        // The start code is posted after the superclass's own start handling.
        super.onStart();
        try {
            Message msg = Message.obtain();
            msg.what = 1421040515;
            fragment.mHandler.sendMessage(msg);
        } catch (Exception e) {
        }
    }
}
