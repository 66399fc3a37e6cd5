/*
 * Handles the HTTP response carrying PayPal key options for a DownloadByPayPalFragment. onStart
 * clears the fragment's folderOpening flag and onFailure sets it. onSuccess parses the body,
 * stores a production PayPalConfiguration in the fragment's static paypalConfig when a client id
 * is present, and starts PayPalService with that configuration.
 */
package unnamed;

import android.content.Intent;

import com.loopj.android.http.TextHttpResponseHandler;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalService;

import brirolix.grasys.utils.StringUtils;

import org.apache.http.Header;

import red.shc.DownloadByPayPalFragment;
import red.shc.parser.KeyPurchaseOptionParser;

public class PayPalKeyHandler extends TextHttpResponseHandler {
    public final DownloadByPayPalFragment fragment;

    public PayPalKeyHandler(DownloadByPayPalFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, String arg2,
                          Throwable arg3) {
        fragment.folderOpening = true;

        System.currentTimeMillis();
    }

    @Override
    public void onFinish() {
        System.currentTimeMillis();
        super.onFinish();
    }

    @Override
    public void onProgress(int arg0, int arg1) {
        super.onProgress(arg0, arg1);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.fragment.folderOpening = false;
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, String arg2) {
        try {
            // The parsed options are stored on the fragment first, because the client id is read
            // back from fragment.keyPurchaseOptionParser.
            this.fragment.setKeyPurchaseOptionParser(new KeyPurchaseOptionParser(arg2));

            if (this.fragment.keyPurchaseOptionParser != null && !StringUtils.isEmptyOrNull(this.fragment.keyPurchaseOptionParser.getClientId()))
            {
                DownloadByPayPalFragment.paypalConfig = new PayPalConfiguration().environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
                        .clientId(this.fragment.keyPurchaseOptionParser.getClientId());

                this.fragment.keyPurchaseOptionParser.getClientId();
            }

            // The service is started whether or not a client id was found, with whatever
            // paypalConfig currently holds; any exception is printed and swallowed.
            Intent intent = new Intent(this.fragment.mActivity, PayPalService.class);

            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, DownloadByPayPalFragment.paypalConfig);
            this.fragment.mActivity.startService(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
