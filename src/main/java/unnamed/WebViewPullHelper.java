/*
 * Constructor takes a pull-to-refresh web view but stores nothing.
 */
package unnamed;

import com.handmark.pulltorefresh.library.extras.PullToRefreshWebView2;

public final class WebViewPullHelper
{
  public WebViewPullHelper(PullToRefreshWebView2 pullToRefreshWebView2)
  {
  }
}
