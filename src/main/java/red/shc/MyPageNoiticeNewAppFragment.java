/*
 * Shows a notice page in a WebView and lets that page's script start a file download or open the
 * payment guide outside the app. onCreateView inflates the layout only once and calls
 * initComponents, which configures the WebView, registers a JavaScriptInterface under the name
 * "JSInterface" and loads a Japanese or default URL by device language. When page script calls
 * download, the bridge stores a new FileDownloadTask2 in downloadTask. popDownload later cancels
 * that task and dismisses the dialog built by showDialog, so downloadTask and progressDialog are
 * the state those paths share.
 */
package red.shc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.DownloadOptions;
import unnamed.NoticeHandler;
import unnamed.MyPageNoticeCancelListener;
import unnamed.FileDownloadTask2;

public class MyPageNoiticeNewAppFragment extends BaseFragment {

    public View mView;
    public WebView webView;
    public android.app.ProgressDialog progressDialog;
    public String url;
    public JavaScriptInterface javaScriptInterface;
    /**
     * Created with this fragment when the instance is built; nothing in this class reads it
     * afterwards.
     */
    public Handler mHandler = new NoticeHandler(this);

    public MyPageNoiticeNewAppFragment() {
    }

    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_notice_from_shc, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initComponents() {
        try {
            webView = (WebView) mView.findViewById(R.id.webView);

            // Any exception thrown while applying these settings or the bridge is swallowed here,
            // so the chrome client, web client and URL below are still set.
            try {
                webView.getSettings().setJavaScriptEnabled(true);
                // The activity passed as the second argument is ignored by this constructor; the
                // bridge keeps only the fragment.
                javaScriptInterface = new JavaScriptInterface(this, mActivity);
                // Page script reaches the bridge as JSInterface, and only its methods marked
                // @JavascriptInterface can be called from JavaScript.
                webView.addJavascriptInterface(javaScriptInterface, "JSInterface");
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.getSettings().setSupportMultipleWindows(true);
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setAppCacheEnabled(false); // 关闭缓存
                // With the line above, loads go to the network rather than to a stored copy of the
                // page.
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

                webView.setOnLongClickListener(null);
            } catch (Exception e) {
            }

            onWait(mActivity.getString(R.string.notif_title), mActivity.getString(R.string.wait_message), Gravity.CENTER, 3);
            webView.setWebChromeClient(new WebChromeClient());
            // Both clients are set after the wait indicator is shown and before loadUrl, so they
            // already handle the first page load.
            webView.setWebViewClient(new DownloadOptions(this));

            // Only an exact language code of "ja", in any case, selects the Japanese URL; "en",
            // "ko" or any other code gets the default URL.
            if ("ja".equalsIgnoreCase(mActivity.getResources().getConfiguration().locale.getLanguage())) {
                webView.loadUrl(mActivity.getString(R.string.url_notice_info_ja));
            } else {
                webView.loadUrl(mActivity.getString(R.string.url_notice_info));

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            mActivity.setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);
            mActivity.setmCurrentTab("tab_my_option_identifier");
            // The view is inflated and configured once per fragment instance; later calls return
            // the same view, so the page is not loaded again.
            if (mView == null) {
                mView = inflateView(inflater, container);
                initComponents();
            } else {
                // Reuse the inflated view; detach it from its previous parent first
                try {
                    if (mView.getParent() != null) {
                        ((ViewGroup) mView.getParent()).removeView(mView);
                    }
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        try {
            if (webView != null) {
                webView.goBack();
            }
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    /**
     * The null checks let this run before any dialog or download exists; the progress is reset to
     * 0 before dismissing so a reused dialog would start empty.
     */
    public void popDownload() {
        if (progressDialog != null) {
            progressDialog.setProgress(0);
            progressDialog.dismiss();
        }
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }

    }

    /**
     * Builds a new determinate bar from 0 to 100 on each call, replacing the previous
     * progressDialog reference. Because it is not cancelable, back presses do not dismiss it, and
     * the cancel listener runs only if cancel() is called on it.
     */
    public void showDialog() {
        progressDialog = new android.app.ProgressDialog(mActivity);
        progressDialog.setMessage(getString(R.string.downloading));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(new MyPageNoticeCancelListener(this));
        progressDialog.show();
    }

    /**
     * Set by JavaScriptInterface.download, and each download call replaces the previous reference;
     * popDownload cancels whichever task is stored here.
     */
    public FileDownloadTask2 downloadTask;

    /**
     * An instance of this class will be registered as a JavaScript interface
     */
    public static class JavaScriptInterface  {
        /**
         * Every bridge call acts through this fragment, using its activity and its downloadTask
         * field.
         */
        public final MyPageNoiticeNewAppFragment fragment;
        public JavaScriptInterface(MyPageNoiticeNewAppFragment mainFragment) {
            this.fragment = mainFragment;
        }

        public JavaScriptInterface(MyPageNoiticeNewAppFragment mainFragment, Context context) {
            this.fragment = mainFragment;
        }

        /**
         * The URL is wrapped in a one-element array because execute takes the URLs as varargs. Any
         * exception, including a null fragment activity, is swallowed, so the calling script gets
         * no error back.
         */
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
                // ACTION_VIEW leaves the choice of app to the system; if nothing can open the
                // link, the exception is swallowed by the catch below.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PayPalUrl));
                fragment.mActivity.startActivity(intent);
            } catch (Exception ex) {

            }

        }

    }
}
