package unnamed;

import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * The account row: without a registered email it opens the registration dialog, with one the
 * account dialog (change email or password, delete the account).
 */
public class AccountRowClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;

    public AccountRowClickListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getEmail().length() == 0) {
            MyPageSettingsFragment.showChangePasswordDialog(fragment, fragment.mActivity);
        } else {
            MyPageSettingsFragment.showEmailDialog(fragment, fragment.mActivity);
        }
    }
}
