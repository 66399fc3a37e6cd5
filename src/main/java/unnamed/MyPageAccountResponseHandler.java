package unnamed;

import org.apache.http.Header;

import red.shc.MyPageWithPayPalFragment;

/**
 * The account answer for My page: fills the main screen's account, config and sale info, then
 * shows them in the key and point box.
 */
public class MyPageAccountResponseHandler extends AccountInfoResponseHandler {
    public final MyPageWithPayPalFragment fragment;

    public MyPageAccountResponseHandler(MyPageWithPayPalFragment fragment) {
        super(fragment.mActivity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        fragment.showAccountInfo();
    }
}
