package unnamed;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.MyPageSettingsFragment;
import red.shc.R;

/**
 * The server's answer to deleting the account: status "1" forgets the saved email and password;
 * each answer is told in an alert.
 */
public class DeleteAccountResponseHandler extends SettingsRequestHandler {
    public DeleteAccountResponseHandler(MyPageSettingsFragment fragment) {
        super(fragment);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        alert(R.string.account_delete_failed);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            if ("1".equalsIgnoreCase(new JSONObject(responseString).optString("status"))) {
                fragment.setEmail("");
                fragment.setPassword("");
                fragment.saveSettings();
                alert(R.string.account_deleted);
                return;
            }
        } catch (Exception e) {
        }
        alert(R.string.account_delete_failed);
    }
}
