/*
 * WebView client for the policy fragment. It keeps link navigation inside the same WebView and
 * calls the fragment's popWait when a page finishes. On a load error it shows a short toast and
 * hides the web view.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import red.shc.MyPagePolicyFragment;
import red.shc.R;

public class PolicyWebViewClient extends WebViewClient {
	
	public final MyPagePolicyFragment fragment;
	public PolicyWebViewClient(MyPagePolicyFragment fragment){
		super();
		this.fragment = fragment;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Loading the URL in this view and returning true keeps the link inside the WebView
		// instead of handing it to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		this.fragment.popWait();
	}
    @Override
    public void onReceivedError(WebView view, int errorCode,
        String description, String failingUrl) {
    	Toast.makeText(
    			this.fragment.mActivity,
                this.fragment.mActivity.getString(R.string.cant_connect), Toast.LENGTH_SHORT)
                .show();
    	
    	this.fragment.webView.setVisibility(View.GONE);

    }

}
