package unnamed;

import red.shc.DownloadByPayPalFragment;
import red.shc.R;
import red.shc.inappbilling.util.IabHelper;
import red.shc.inappbilling.util.IabResult;
import red.shc.inappbilling.util.Purchase;

/**
 * The store's answer to an in-app key purchase on the pay-to-download screen: a purchase goes to the
 * server to be verified, anything else stays unpaid.
 */
public class InAppPurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    public final DownloadByPayPalFragment fragment;

    public InAppPurchaseFinishedListener(DownloadByPayPalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result != null && result.isSuccess() && purchase != null) {
            fragment.sendInAppPurchase(purchase, true);
        } else {
            fragment.cancelPurchase();
            fragment.paymentStatusView.setText(R.string.download_by_paypal_payment_unpaid);
        }
    }
}
