/*
 * Shows the privacy policy page in a WebView, choosing a Japanese or default URL from the device
 * language. onCreateView inflates the layout and calls initComponents only once per fragment
 * instance, and later calls reuse and detach the same view. initComponents enables JavaScript,
 * shows the wait indicator through onWait, sets a PolicyWebViewClient built with this fragment and
 * starts the load.
 */
package red.shc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import unnamed.PolicyWebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class MyPagePolicyFragment extends BaseFragment {

	public View mView;
	public WebView webView;


	public MyPagePolicyFragment() {
	}
	
	public final View inflateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
	}
	
	public void initComponents() {
		try {
			webView = (WebView) mView.findViewById(R.id.webView);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setOnLongClickListener(null);
			onWait(mActivity.getString(R.string.notif_title), mActivity.getString(R.string.wait_message), Gravity.CENTER, 3);
			webView.setWebViewClient(new PolicyWebViewClient(this));
			// Only an exact language code of "ja", in any case, picks the Japanese policy URL;
			// every other code gets the default URL.
			if ("ja".equalsIgnoreCase(mActivity.getResources().getConfiguration().locale.getLanguage())) {
				String deploy_url = mActivity.getString(R.string.url_policy_ja);
				webView.loadUrl(deploy_url);
			} else {
				String deploy_url = mActivity.getString(R.string.url_policy);

                    webView.loadUrl(deploy_url);

			}

		} catch (Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        try {
            mActivity.setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);
            mActivity.setmCurrentTab("tab_my_option_identifier");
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
        } catch (Exception ex){
            ex.printStackTrace();
        }
		return mView;
	}
	
	@Override
	public void onDestroy() {
	    try {
	    	// The null check covers a destroy that comes before initComponents has found the
	    	// WebView; any exception here is swallowed so super.onDestroy still runs.
	    	if(webView != null)
	    		webView.goBack();
    	} catch (Exception ex){
    		
    	}
		super.onDestroy();
	}
	
}
