/*
 * Shows the PayPal payment guide in a WebView under the options tab. The first onCreateView
 * inflates the layout, enables JavaScript, shows a wait message and loads the page. Later calls
 * reuse the cached mView and detach it from its old parent, so the page is not loaded again.
 * PayPalWebViewClient receives this fragment as it handles page events.
 */
package red.shc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import unnamed.PayPalWebViewClient;

/**
 * The class that implements HowToPayment with PayPal on the screen
 */
@SuppressLint("SetJavaScriptEnabled")
public class MyPageHowToPaymentViaPayPalFragment extends BaseFragment {
    /** The main view page on a screen */
    public View mView;
    /** The webView component */
    public WebView webView;

    public final View createView(final LayoutInflater i, final ViewGroup c) {
        return i.inflate(R.layout.rel_tab_how_to_payment_via_paypal, c, false);
    }

    /**
     * Initialize all components of UI.
     */
    public void initComponents() {
        try {
            webView = (WebView) mView.findViewById(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setOnLongClickListener(null);// disable long click
            // The wait message appears before the load starts, so it covers the time until the
            // page arrives.
            onWait(mActivity.getString(R.string.loading),
                    mActivity.getString(R.string.please_wait), Gravity.CENTER,
                    Gravity.LEFT);
            webView.setWebViewClient(new PayPalWebViewClient(this));
            // Uses the Japanese guide URL when the device language is ja and the default URL for
            // any other language.
            if ("ja".equalsIgnoreCase(mActivity.getResources()
                    .getConfiguration().locale.getLanguage())) {
                String url = mActivity.getString(R.string.url_paypal_ja);
                webView.loadUrl(url);
            } else {
                String url = mActivity.getString(R.string.url_paypal);
                webView.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        try {
            // Set current tab of AppMain.
            mActivity.setCurrentTab(3);
            // Both tab markers are set on every call, including when the cached view is reused.
            mActivity.setmCurrentTab("tab_my_option_identifier");
            if (mView == null) {
                mView = createView(inflater, container);
                initComponents();
            } else {
                try {
                    if (mView.getParent() != null) {
                        ((ViewGroup) mView.getParent()).removeView(mView);
                    }
                } catch (Exception e) {
                }
            }
            return mView;
        } catch (Exception e) {
            e.printStackTrace();
            return mView;
        }
    }

    /**
     * Process when the Fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        try {
            if (webView != null) {
                // Steps the WebView back one page in its history before teardown. Exceptions are
                // swallowed so that super.onDestroy is always reached.
                webView.goBack();
            }
        } catch (Exception ex) {
        }
        super.onDestroy();
    }
}
