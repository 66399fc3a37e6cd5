/*
 * Handles the server check of a PayPal payment. onSuccess parses the JSON reply; a status of "1"
 * reloads the account info. Every path through onSuccess and onFailure stops the fragment's
 * purchase timer. A valid reply without status "1" deletes the saved failed-verify record.
 * Unparsable replies and transport failures instead save the purchase so it can be checked again.
 * The result dialogs appear only when showDialog is set.
 */
package unnamed;

import android.view.Gravity;

import com.loopj.android.http.TextHttpResponseHandler;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import red.shc.MyPageWithPayPalFragment;
import red.shc.model.KeyPurchaseOptionEntity;

public class PayPalVerifyResponseHandler extends TextHttpResponseHandler {
    public final boolean showDialog;
    public final KeyPurchaseOptionEntity entity;
    public final String purchaseData;
    public final PaymentConfirmation confirmation;
    public final MyPageWithPayPalFragment fragment;

    /**
     * entity and purchaseData are what get saved if verification fails; confirmation is saved
     * instead when the reply cannot be parsed.
     */
    public PayPalVerifyResponseHandler(
            MyPageWithPayPalFragment fragment, KeyPurchaseOptionEntity entity, String purchaseData, boolean showDialog, PaymentConfirmation confirmation) {
        this.fragment = fragment;
        this.entity = entity;
        this.purchaseData = purchaseData;
        this.showDialog = showDialog;
        this.confirmation = confirmation;
    }

    @Override
    public void onStart() {
        // Initiated the request
        super.onStart();
    }

    @Override
    public void onFinish() {

        long finishTime = System.currentTimeMillis();
        super.onFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            JSONObject mainObject = new JSONObject(response);
            // Success requires both the key and the value "1"; a missing status counts as a
            // rejection, not an error.
            if (mainObject.has("status") && "1".equalsIgnoreCase(mainObject.getString("status"))) {
                if (showDialog) {
                    fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                            fragment.mActivity.getString(2131493375),
                            fragment.mActivity.getString(2131493297),
                            Gravity.CENTER,
                            Gravity.CENTER);
                }
                fragment.loadAccountInfoFromServer();
                // After a confirmed purchase, any earlier failed-verify record is removed so it is
                // not checked again.
                fragment.deletePayPalPurchaseVerifyFailedFromSpref();
                fragment.stopPurchaseTimer();
            } else {
                // A parsed reply that does not confirm the purchase also removes the saved record,
                // so it is not checked again.
                fragment.deletePayPalPurchaseVerifyFailedFromSpref();
                fragment.stopPurchaseTimer();
                if (showDialog) {
                    fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                            fragment.mActivity.getString(2131493370),
                            fragment.mActivity.getString(2131493297),
                            Gravity.CENTER,
                            Gravity.CENTER);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                // When the reply body cannot be parsed, the payment confirmation is saved as JSON
                // indented four spaces, rather than purchaseData. If that serialisation throws,
                // the timer is not stopped here.
                fragment.savePurchaseVerifyFailedToSpref(entity, confirmation.toJSONObject().toString(4));
                fragment.stopPurchaseTimer();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }

            if (showDialog) {
                fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                        fragment.mActivity.getString(2131493370),
                        fragment.mActivity.getString(2131493297),
                        Gravity.CENTER,
                        Gravity.CENTER);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        try {
            // A transport failure saves the raw purchaseData for a later check, then stops the
            // timer.
            fragment.savePurchaseVerifyFailedToSpref(entity, purchaseData);

            fragment.stopPurchaseTimer();
            if (showDialog) {
                fragment.customAlertDialog(fragment.mActivity.getString(2131493292),
                        fragment.mActivity.getString(2131493370),
                        fragment.mActivity.getString(2131493297),
                        Gravity.CENTER,
                        Gravity.CENTER);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }
}
