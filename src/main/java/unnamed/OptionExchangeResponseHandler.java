/*
 * Handles the text response for the option exchange request of MyPageOptionExchangeFragment. The
 * body is parsed by OptionExchangePointParser, and when its status is "1" and it has items the
 * fragment shows the exchange options. A failed request does nothing here, and parse exceptions
 * are caught and dropped, so the fragment hears only the finish message.
 */
package unnamed;

import android.os.Message;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import red.shc.AppConstant;
import red.shc.MyPageOptionExchangeFragment;
import red.shc.parser.OptionExchangePointParser;

public class OptionExchangeResponseHandler extends TextHttpResponseHandler {
    public final MyPageOptionExchangeFragment fragment;

    public OptionExchangeResponseHandler(MyPageOptionExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        Message msg = Message.obtain();
        // FINISH_REQUEST is sent on every finish, success or failure, so the fragment can end its
        // busy state.
        msg.what = AppConstant.FINISH_REQUEST;
        fragment.mHandler.sendMessage(msg);
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            OptionExchangePointParser parser = new OptionExchangePointParser(responseString);
            // Both conditions are needed. For example, status "1" with null items shows nothing,
            // and so does status "0" with items; the status comparison ignores case.
            if ("1".equalsIgnoreCase(parser.getStatus()) && parser.getItems() != null) {
                fragment.showExchangeOptions(parser);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
