package unnamed;

import android.os.Message;
import android.view.Gravity;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.MyPageSettingsFragment;
import red.shc.R;

/**
 * The server's answer to a nickname change: status "1" keeps and shows the new nickname; each
 * answer is told in an alert.
 */
public class ChangeNameResponseHandler extends TextHttpResponseHandler {
    public final MyPageSettingsFragment fragment;
    public final String name;

    public ChangeNameResponseHandler(MyPageSettingsFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Message msg = Message.obtain();
            msg.what = 1421040515;
            fragment.mHandler.sendMessage(msg);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinish() {
        try {
            Message msg = Message.obtain();
            msg.what = 1423040515;
            fragment.mHandler.sendMessage(msg);
        } catch (Exception e) {
        }
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        alert(R.string.nickname_change_failed);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            if ("1".equalsIgnoreCase(new JSONObject(responseString).optString("status"))) {
                fragment.setNickname(name);
                if (fragment.nicknameView != null) {
                    fragment.nicknameView.setText(name);
                }
                fragment.saveSettings();
                alert(R.string.nickname_changed);
                return;
            }
        } catch (Exception e) {
        }
        alert(R.string.nickname_change_failed);
    }

    public final void alert(int message) {
        try {
            fragment.customAlertDialog(fragment.mActivity.getString(2131493292), fragment.mActivity.getString(message),
                    fragment.mActivity.getString(2131493297), Gravity.CENTER, Gravity.CENTER);
        } catch (Exception e) {
        }
    }
}
