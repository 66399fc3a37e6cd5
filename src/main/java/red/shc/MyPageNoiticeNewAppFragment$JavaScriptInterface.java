package red.shc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import unnamed.FileDownloadTask2;

/**
 * An instance of this class will be registered as a JavaScript interface
 */
public class MyPageNoiticeNewAppFragment$JavaScriptInterface  {
    public final MyPageNoiticeNewAppFragment fragment;
    public MyPageNoiticeNewAppFragment$JavaScriptInterface(MyPageNoiticeNewAppFragment mainFragment) {
        this.fragment = mainFragment;
    }

    public MyPageNoiticeNewAppFragment$JavaScriptInterface(MyPageNoiticeNewAppFragment mainFragment, Context context) {
        this.fragment = mainFragment;
    }

    @JavascriptInterface
    public void download(String url) {
        try{
            String[] urls = new String[1];
            urls[0] = url;
            this.fragment.downloadTask = new FileDownloadTask2(this.fragment, null);
            this.fragment.downloadTask.execute(urls);
        }catch(Exception Ex){
        }
    }

    /**
     * Opens the PayPal payment guide in an external viewer.
     */
    @JavascriptInterface
    public void howToPaymentPayPal() {
        try {
            String PayPalUrl = fragment.mActivity.getString(R.string.url_how_to_payment_guide_paypal);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PayPalUrl));
            fragment.mActivity.startActivity(intent);
        } catch (Exception ex) {

        }

    }

}
