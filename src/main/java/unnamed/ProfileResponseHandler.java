package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import red.shc.MyPageSettingsFragment;
import red.shc.model.AccountEntity;

/**
 * The account profile of this device: on status "1" it becomes the app's account, and the settings
 * (email, password, nickname, exchange and convert notifications) are read again and shown.
 */
public class ProfileResponseHandler extends TextHttpResponseHandler {
    public final MyPageSettingsFragment fragment;

    public ProfileResponseHandler(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            AccountEntity account = new AccountEntity(responseString);
            if (!"1".equalsIgnoreCase(account.getStatus())) {
                return;
            }
            fragment.mActivity.setmAccountEntity(account);
            fragment.loadSettings();
            if (fragment.nicknameView != null) {
                fragment.nicknameView.setText(fragment.getNickname());
            }
            // The switches' listeners send nothing when the state shown is the one kept.
            if (fragment.exchangeToggle != null) {
                fragment.exchangeToggle.setChecked("ON".equalsIgnoreCase(fragment.getExchangeCompleteNotif()));
            }
            if (fragment.convertToggle != null) {
                fragment.convertToggle.setChecked("ON".equalsIgnoreCase(fragment.getConvertCompleteNotif()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
