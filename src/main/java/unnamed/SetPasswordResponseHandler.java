package unnamed;

import android.os.Message;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.MyPageSettingsFragment;

/**
 * Handles the set-password request: alerts the user with the result and stores the password only
 * when the server accepts it.
 */
public class SetPasswordResponseHandler extends TextHttpResponseHandler {
    public final MyPageSettingsFragment fragment;
    public final String password;

    public SetPasswordResponseHandler(MyPageSettingsFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    /**
     * Any network failure shows the same generic error alert as an unrecognised response.
     */
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        try {
            MyPageSettingsFragment fragment = this.fragment;
            fragment.customAlertDialog(fragment.mActivity.getString(2131493292), this.fragment.mActivity.getString(2131492980), this.fragment.mActivity.getString(2131493297), 17, 17);
        } catch (Exception unused) {
        }
    }

    public void onFinish() {
        // currentTimeMillis is read but the value is never used.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Message obtain = Message.obtain();
            // Finish and start send different message codes to the fragment's handler; the two
            // must stay paired with what the handler expects.
            obtain.what = 1423040515;
            fragment.mHandler.sendMessage(obtain);
        } catch (Exception ignored) {
        }
        super.onFinish();
    }

    public void onProgress(int i, int i2) {
        super.onProgress(i, i2);
    }

    public void onStart() {
        super.onStart();
        try {
            Message obtain = Message.obtain();
            obtain.what = 1421040515;
            fragment.mHandler.sendMessage(obtain);
        } catch (Exception ignored) {
        }
    }

    public void onSuccess(int i, Header[] headerArr, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("status")) {
                // Status "1" means success: alert first, then the new password is saved locally.
                if ("1".equalsIgnoreCase(jSONObject.getString("status"))) {
                    MyPageSettingsFragment settingFragment = this.fragment;
                    settingFragment.customAlertDialog(settingFragment.mActivity.getString(2131493292), settingFragment.mActivity.getString(2131492981), settingFragment.mActivity.getString(2131493297), 17, 17);
                    settingFragment.setPassword(this.password);
                    settingFragment.saveSettings();
                    return;
                }
                // Status "0" with error_code "5" gets its own message; any other response falls
                // through to the generic error.
                if ("0".equalsIgnoreCase(jSONObject.getString("status")) && jSONObject.has("error_code") && "5".equalsIgnoreCase(jSONObject.getString("error_code"))) {
                    MyPageSettingsFragment settingsFragment2 = this.fragment;
                    settingsFragment2.customAlertDialog(settingsFragment2.mActivity.getString(2131493292), settingsFragment2.mActivity.getString(2131493303), settingsFragment2.mActivity.getString(2131493297), 17, 17);
                    return;
                }
            }
            MyPageSettingsFragment settingsFragment3 = this.fragment;
            settingsFragment3.customAlertDialog(settingsFragment3.mActivity.getString(2131493292), settingsFragment3.mActivity.getString(2131492980), settingsFragment3.mActivity.getString(2131493297), 17, 17);
        } catch (Exception ignored) {
        }
    }
}
