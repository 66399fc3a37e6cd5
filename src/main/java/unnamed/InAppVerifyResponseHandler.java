package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.DownloadByPayPalFragment;
import red.shc.R;
import red.shc.inappbilling.util.Purchase;

/**
 * Verifies an in-app purchase made on the pay-to-download screen; when the server cannot be reached
 * the purchase is stored for a later retry.
 */
public class InAppVerifyResponseHandler extends TextHttpResponseHandler {
    public final DownloadByPayPalFragment fragment;
    public final Purchase purchase;
    public final boolean showDialog;

    public InAppVerifyResponseHandler(DownloadByPayPalFragment fragment, Purchase purchase, boolean showDialog) {
        this.fragment = fragment;
        this.purchase = purchase;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.mHandler.sendEmptyMessage(1900);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.mHandler.sendEmptyMessage(2015);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        boolean verified = false;
        try {
            verified = "1".equalsIgnoreCase(new JSONObject(response).optString("status"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        fragment.deletePurchaseVerifyFailedFromSpref();
        if (verified) {
            fragment.loadAccountInfoFromServer();
        } else if (showDialog) {
            fragment.paymentStatusView.setText(R.string.download_by_paypal_payment_unpaid);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        fragment.savePurchaseVerifyFailedToSpref(purchase);
        if (showDialog) {
            fragment.paymentStatusView.setText(R.string.download_by_paypal_payment_to_verify);
        }
    }
}
