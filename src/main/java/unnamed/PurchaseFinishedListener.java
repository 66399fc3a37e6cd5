package unnamed;

import red.shc.MyPageWithPayPalFragment;
import red.shc.R;
import red.shc.inappbilling.util.IabHelper;
import red.shc.inappbilling.util.IabResult;
import red.shc.inappbilling.util.Purchase;

/**
 * The end of an in-app purchase flow: a bought product goes to the server to be verified; any
 * other end is unpaid and says so.
 */
public class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    public final MyPageWithPayPalFragment fragment;

    public PurchaseFinishedListener(MyPageWithPayPalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure() || purchase == null) {
            fragment.showAlert(String.format(fragment.mActivity.getString(R.string.mypage_purchase_not_completed), result.getMessage()));
            return;
        }
        fragment.sendGooglePurchase(purchase, true);
    }
}
