package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.MyPageWithPayPalFragment;
import red.shc.R;
import red.shc.inappbilling.util.Purchase;

/**
 * Verifies an in-app purchase with the server; when the server cannot be reached the purchase is
 * stored for the retry timer.
 */
public class GooglePurchaseVerifyResponseHandler extends TextHttpResponseHandler {
    public final MyPageWithPayPalFragment fragment;
    public final Purchase purchase;
    public final boolean showDialog;

    public GooglePurchaseVerifyResponseHandler(MyPageWithPayPalFragment fragment, Purchase purchase, boolean showDialog) {
        this.fragment = fragment;
        this.purchase = purchase;
        this.showDialog = showDialog;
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
        }
        if (showDialog) {
            fragment.showAlert(fragment.mActivity.getString(verified ? R.string.str_01ff : R.string.str_01fa));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        fragment.savePurchaseVerifyFailedToSpref(purchase);
        if (showDialog) {
            fragment.showAlert(fragment.mActivity.getString(R.string.str_01fa));
        }
    }
}
