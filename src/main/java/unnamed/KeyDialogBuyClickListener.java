package unnamed;

import android.view.View;

import red.shc.MyPageHowToPaymentViaPayPalFragment;
import red.shc.MyPageWithPayPalFragment;

/**
 * The key dialog's button: closes the dialog and opens the guide to paying with PayPal.
 */
public class KeyDialogBuyClickListener implements View.OnClickListener {
    public final MyPageWithPayPalFragment fragment;

    public KeyDialogBuyClickListener(MyPageWithPayPalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        try {
            fragment.mActivity.pushFragments("tab_my_option_identifier", new MyPageHowToPaymentViaPayPalFragment(), true, true);
        } catch (Exception e) {
        }
    }
}
