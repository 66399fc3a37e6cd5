package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import red.shc.MyPageNoiticeNewAppFragment;
import red.shc.R;

/**
 * Web view client of the notice page: links open in the same web view, the wait dialog closes when a page has
 * loaded, and a page that cannot load is reported and the web view hidden.
 */
public class DownloadOptions extends WebViewClient {
    public final MyPageNoiticeNewAppFragment fragment;

    public DownloadOptions(MyPageNoiticeNewAppFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.fragment.popWait();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(R.string.cant_connect), Toast.LENGTH_SHORT).show();
        this.fragment.webView.setVisibility(View.GONE);
    }
}
