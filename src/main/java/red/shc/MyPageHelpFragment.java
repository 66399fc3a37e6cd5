/*
 * Shows the help page in a WebView inside the options tab. The view is inflated and the page
 * loaded only on the first onCreateView. Later calls detach and return the cached view, so the
 * loaded page and its state are kept. A wait message is shown before loading, and
 * HelpWebViewClient receives this fragment as it handles page events.
 */
package red.shc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import unnamed.HelpWebViewClient;

/**
 * The class that implements Help on the screen
 */
@SuppressLint("SetJavaScriptEnabled")
public class MyPageHelpFragment extends BaseFragment {
    /** The main view page on a screen */
    public View mView;
    /** The webView component */
    public WebView webView;

    public final View createView(final LayoutInflater i, final ViewGroup c) {
        return i.inflate(R.layout.rel_tab_help, c, false);
    }

    /**
     * Initialize all components of UI.
     */
    public void initComponents() {
        try {
            webView = (WebView) mView.findViewById(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            onWait(mActivity.getString(R.string.loading),
                    mActivity.getString(R.string.please_wait), Gravity.CENTER,
                    Gravity.LEFT);
            webView.setWebViewClient(new HelpWebViewClient(this));
            // Japanese devices load the Japanese help URL; every other language gets the default
            // URL.
            if ("ja".equalsIgnoreCase(mActivity.getResources()
                    .getConfiguration().locale.getLanguage())) {
                webView.loadUrl(mActivity.getString(R.string.url_help_ja));
            } else {
                webView.loadUrl(mActivity.getString(R.string.url_help));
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
            mActivity.setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);
            mActivity.setmCurrentTab("tab_my_option_identifier");
            // Builds and loads only once; later calls reuse mView so the page is not fetched
            // again.
            if (mView == null) {
                mView = createView(inflater, container);
                initComponents();
            } else {
                try {
                    // Detaches from the old container because Android will not add a view that
                    // still has a parent.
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
                // Steps the WebView back one page in its history before the fragment is destroyed;
                // a failure is ignored so super.onDestroy still runs.
                webView.goBack();
            }
        } catch (Exception ex) {
        }
        super.onDestroy();
    }
}
