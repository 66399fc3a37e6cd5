package unnamed;

import android.os.Message;

import com.loopj.android.http.TextHttpResponseHandler;

import brirolix.grasys.utils.StringUtils;

import org.apache.http.Header;

import red.shc.AppConstant;
import red.shc.MyPageOptionExchangeFragment;
import red.shc.parser.NotifyFromAdminParser;

/**
 * A page of the exchange history: shown for status "1", with the total kept for loading more.
 */
public class HistoryResponseHandler extends TextHttpResponseHandler {
    public final MyPageOptionExchangeFragment fragment;

    public HistoryResponseHandler(MyPageOptionExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Message msg = Message.obtain();
        msg.what = AppConstant.START_REQUEST;
        fragment.mHandler.sendMessage(msg);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            NotifyFromAdminParser parser = new NotifyFromAdminParser(responseString);
            if ("1".equalsIgnoreCase(parser.getStatus())) {
                fragment.itemCount = StringUtils.stringToInt(parser.getTotal(), 0);
                fragment.showHistory(parser);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public void onFinish() {
        fragment.isLoadingMore = false;
        Message msg = Message.obtain();
        msg.what = AppConstant.FINISH_REQUEST;
        fragment.mHandler.sendMessage(msg);
        super.onFinish();
    }
}
