package unnamed;

import red.shc.MyPageWithPayPalFragment;
import red.shc.inappbilling.util.IabHelper;
import red.shc.inappbilling.util.IabResult;
import red.shc.inappbilling.util.Purchase;

/**
 * After an owned product was consumed, its purchase goes to the server to be verified.
 */
public class PurchaseConsumeListener implements IabHelper.OnConsumeFinishedListener {
    public final MyPageWithPayPalFragment fragment;

    public PurchaseConsumeListener(MyPageWithPayPalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (result.isSuccess()) {
            fragment.sendGooglePurchase(purchase, true);
        }
    }
}
