package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import red.shc.MyPageHelpFragment;
import red.shc.MyPageHowToPaymentViaPayPalFragment;
import red.shc.MyPageNotifFragment;
import red.shc.MyPageOptionExchangeFragment;
import red.shc.MyPagePolicyFragment;
import red.shc.MyPageSettingsFragment;
import red.shc.MyPageSettingsUsageFragment;
import red.shc.MyPageWithPayPalFragment;
import red.shc.R;

/**
 * The My page rows that open a screen on the "tab_my_option_identifier" tab: exchange points,
 * notices, help, privacy policy, how to pay with PayPal, settings and usage.
 */
public class MyPageRowClickListener implements View.OnClickListener {
    public final MyPageWithPayPalFragment fragment;

    public MyPageRowClickListener(MyPageWithPayPalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Fragment screen;
        int id = v.getId();
        if (id == R.id.relExchangePoint) {
            screen = new MyPageOptionExchangeFragment();
        } else if (id == R.id.txtNotif) {
            screen = new MyPageNotifFragment();
        } else if (id == R.id.txtHelp) {
            screen = new MyPageHelpFragment();
        } else if (id == R.id.txtPolicy) {
            screen = new MyPagePolicyFragment();
        } else if (id == R.id.relPaypalWeb) {
            screen = new MyPageHowToPaymentViaPayPalFragment();
        } else if (id == R.id.txtSettings) {
            screen = new MyPageSettingsFragment();
        } else if (id == R.id.relUsage) {
            screen = new MyPageSettingsUsageFragment();
        } else {
            return;
        }
        try {
            this.fragment.mActivity.pushFragments("tab_my_option_identifier", screen, true, true);
        } catch (Exception e) {
        }
    }
}
