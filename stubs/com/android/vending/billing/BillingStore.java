// Stand-in for the Play Store app, which binds IInAppBillingService on a device (it can't be had here): a plain store
// that answers unpaid. Billing is supported, no product has details, nothing is owned, every purchase flow ends
// cancelled by the user and there is nothing to consume. Only a test's own call to set() may put another service here.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

public final class BillingStore {

    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    private static IInAppBillingService service = new Unpaid();

    private BillingStore() {
    }

    /** The billing service the app binds to. */
    public static IInAppBillingService connect() {
        return service;
    }

    /** For a test's own call only: the service the app binds to from now on. */
    public static void set(IInAppBillingService other) {
        service = other;
    }

    static final class Unpaid implements IInAppBillingService {

        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return RESULT_OK;
        }

        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", RESULT_OK);
            answer.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
            return answer;
        }

        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
            return answer;
        }

        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", RESULT_OK);
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return answer;
        }

        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return RESULT_ITEM_NOT_OWNED;
        }
    }
}
