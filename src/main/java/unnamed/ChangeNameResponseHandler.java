package unnamed;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.MyPageSettingsFragment;
import red.shc.R;

/**
 * The server's answer to a nickname change: status "1" keeps and shows the new nickname; each
 * answer is told in an alert.
 */
public class ChangeNameResponseHandler extends SettingsRequestHandler {
    public final String name;

    public ChangeNameResponseHandler(MyPageSettingsFragment fragment, String name) {
        super(fragment);
        this.name = name;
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
}
