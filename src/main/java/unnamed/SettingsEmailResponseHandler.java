/*
 * Handles the server reply to an email change from the settings page. onStart and onFinish send
 * two different message codes to the fragment's handler. Here the finish message goes out before
 * super.onFinish. onSuccess parses the JSON reply and shows one titled dialog. Only when status is
 * "1" does it also store the new email in the fragment and save the settings. Every failure,
 * whether transport, rejection or an unknown code, uses the same generic message.
 */
package unnamed;

import android.os.Message;
import android.view.Gravity;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.MyPageSettingsFragment;

public class SettingsEmailResponseHandler extends TextHttpResponseHandler {
    /**
     * The email being submitted; it is kept so it can be applied after success and named in the
     * code 5 message.
     */
    public final String email;
    public final MyPageSettingsFragment fragment;

    public SettingsEmailResponseHandler(MyPageSettingsFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        try {
            // Transport failures show the same message as an unrecognised server reply.
            fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                    fragment.mActivity.getString(2131492973),
                    fragment.mActivity.getString(2131493297),
                    Gravity.CENTER,
                    Gravity.CENTER);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onFinish() {

        try {
            Message hideSpinner = Message.obtain();
            hideSpinner.what = 1423040515;
            fragment.mHandler.sendMessage(hideSpinner);
        } catch (Exception ex) {

        }
        super.onFinish();
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onStart() {
        // Initiated the request
        super.onStart();
        try {
            Message showSpinner = Message.obtain();
            showSpinner.what = 1421040515;
            fragment.mHandler.sendMessage(showSpinner);
        } catch (Exception ex) {

        }
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONObject mainObject = new JSONObject(response);

            if (mainObject.has("status")) {
                if ("1".equalsIgnoreCase(mainObject.getString("status"))) {
                    fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                            fragment.mActivity.getString(2131492975),
                            fragment.mActivity.getString(2131493297),
                            Gravity.CENTER,
                            Gravity.CENTER);
                    // The email is applied and saved only after the server accepts it; a failed
                    // request leaves the settings unchanged.
                    fragment.setEmail(this.email);
                    fragment.saveSettings();
                } else if (mainObject.has("error_code") && "5".equalsIgnoreCase(mainObject.getString("error_code"))) {
                    fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                            String.format(fragment.mActivity.getString(2131492974), this.email),
                            fragment.mActivity.getString(2131493297),
                            Gravity.CENTER,
                            Gravity.CENTER);
                } else {
                    fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                            fragment.mActivity.getString(2131492973),
                            fragment.mActivity.getString(2131493297),
                            Gravity.CENTER,
                            Gravity.CENTER);

                }

            } else {
                fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                        fragment.mActivity.getString(2131492973),
                        fragment.mActivity.getString(2131493297),
                        Gravity.CENTER,
                        Gravity.CENTER);
            }

        } catch (Exception e) {

        }
    }
}
