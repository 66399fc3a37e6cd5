/*
 * Continues the in-app billing setup for the PayPal page once the billing helper is ready. It
 * starts an async inventory query and then fetches SKU details synchronously from the billing
 * service. Each parsed SkuDetails is cached in the fragment's pendingRequests, keyed by SKU. The
 * fragment's dataLoaded flag is set at the end.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

import org.json.JSONException;

import red.shc.MyPageWithPayPalFragment;
import red.shc.inappbilling.util.IabHelper;
import red.shc.inappbilling.util.IabResult;
import red.shc.inappbilling.util.SkuDetails;

public class BillingSetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {
    public final MyPageWithPayPalFragment fragment;

    public BillingSetupFinishedListener(MyPageWithPayPalFragment payPalFragment) {
        this.fragment = payPalFragment;
    }

    public void onIabSetupFinished(IabResult iabResult) {
        // If setup fails, only the alert is shown. Neither query runs and dataLoaded is left
        // unchanged.
        if (!iabResult.isSuccess()) {
            this.fragment.showAlert("Problem setting up in-app billing: " + iabResult);
            return;
        }
        try {
            MyPageWithPayPalFragment payPalFragment2 = this.fragment;
            // A failure to start the inventory query is only printed, so the SKU lookup below
            // still runs.
            payPalFragment2.mActivity.mHelper.queryInventoryAsync(true, MyPageWithPayPalFragment.productIds, payPalFragment2.queryInventoryListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no bound service, the method returns before dataLoaded is set.
        if (this.fragment.mActivity.mHelper.getmService() == null) {
            return;
        }
        try {
            iabResult.toString();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("ITEM_ID_LIST", MyPageWithPayPalFragment.productIds);
            // The request bundle lists every productId under ITEM_ID_LIST. The response's
            // DETAILS_LIST holds one JSON string per product found.
            Bundle skuDetails = this.fragment.mActivity.mHelper.getmService().getSkuDetails(3, this.fragment.mActivity.getPackageName(), "inapp", bundle);
            ArrayList<String> stringArrayList = skuDetails.getStringArrayList("DETAILS_LIST");
            if (stringArrayList != null) {
                for (String str2 : stringArrayList) {
                    try {
                        // A malformed entry is skipped without affecting the others. A repeated
                        // SKU overwrites the earlier entry in pendingRequests.
                        SkuDetails skuDetails2 = new SkuDetails("inapp", str2);
                        this.fragment.pendingRequests.put(skuDetails2.getSku(), skuDetails2);
                        skuDetails2.toString();
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                }
            }
        } catch (RemoteException e4) {
            e4.printStackTrace();
        }
        // This line is reached even after a RemoteException or a missing DETAILS_LIST, so
        // dataLoaded can be true while pendingRequests is empty.
        this.fragment.dataLoaded = true;
    }
}
