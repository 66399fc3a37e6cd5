package unnamed;

import android.content.Intent;

import com.loopj.android.http.TextHttpResponseHandler;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalService;

import brirolix.grasys.utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONArray;

import red.shc.AppConstant;
import red.shc.MyPageWithPayPalFragment;
import red.shc.parser.KeyPurchaseOptionParser;

/**
 * The key options for My page: kept for the key dialog, their ids become the in-app products, the
 * PayPal service starts with the server's client id, and in-app billing is set up.
 */
public class MyPageKeyOptionResponseHandler extends TextHttpResponseHandler {
    public final MyPageWithPayPalFragment fragment;

    public MyPageKeyOptionResponseHandler(MyPageWithPayPalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            KeyPurchaseOptionParser parser = new KeyPurchaseOptionParser(responseString);
            fragment.setKeyPurchaseOptionParser(parser);
            MyPageWithPayPalFragment.productIds.clear();
            JSONArray items = parser.getItems();
            for (int i = 0; i < parser.getCountItem(); i++) {
                MyPageWithPayPalFragment.productIds.add(items.getJSONObject(i).optString("purchase_key"));
            }
            if (!StringUtils.isEmptyOrNull(parser.getClientId())) {
                MyPageWithPayPalFragment.paypalConfig = new PayPalConfiguration()
                        .environment(AppConstant.CONFIG_ENVIRONMENT).clientId(parser.getClientId());
            }
            Intent intent = new Intent(fragment.mActivity, PayPalService.class);
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, MyPageWithPayPalFragment.paypalConfig);
            fragment.mActivity.startService(intent);
            fragment.mActivity.mHelper.startSetup(new BillingSetupFinishedListener(fragment));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
