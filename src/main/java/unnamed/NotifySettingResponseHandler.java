package unnamed;

import android.view.Gravity;
import android.widget.ToggleButton;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.MyPageSettingsFragment;
import red.shc.R;

/**
 * The server's answer to a notification switch: status "1" keeps the new state in the settings
 * (where the push service reads it); anything else puts the switch back and says so.
 */
public class NotifySettingResponseHandler extends TextHttpResponseHandler {
    public final MyPageSettingsFragment fragment;
    public final int type;
    public final boolean enabled;

    public NotifySettingResponseHandler(MyPageSettingsFragment fragment, int type, boolean enabled) {
        this.fragment = fragment;
        this.type = type;
        this.enabled = enabled;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        refuse();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            if (!"1".equalsIgnoreCase(new JSONObject(responseString).optString("status"))) {
                refuse();
                return;
            }
            String value = enabled ? "ON" : "OFF";
            switch (type) {
                case ExchangeToggleListener.TYPE:
                    fragment.setExchangeCompleteNotif(value);
                    break;
                case DownloadToggleListener.TYPE:
                    fragment.setDownloadCompleteNotif(value);
                    break;
                case UploadToggleListener.TYPE:
                    fragment.setUploadCompleteNotif(value);
                    break;
                case ConvertToggleListener.TYPE:
                    fragment.setConvertCompleteNotif(value);
                    break;
            }
            fragment.saveSettings();
        } catch (Exception e) {
            refuse();
        }
    }

    /** Shows the kept state again (the switch's listener sends nothing for it) and an alert. */
    public final void refuse() {
        try {
            ToggleButton toggle = type == ExchangeToggleListener.TYPE ? fragment.exchangeToggle
                    : type == DownloadToggleListener.TYPE ? fragment.downloadToggle
                    : type == UploadToggleListener.TYPE ? fragment.uploadToggle : fragment.convertToggle;
            toggle.setChecked(!enabled);
            fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                    fragment.mActivity.getString(R.string.notify_setting_failed),
                    fragment.mActivity.getString(2131493297), Gravity.CENTER, Gravity.CENTER);
        } catch (Exception e) {
        }
    }
}
