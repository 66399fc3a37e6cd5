package unnamed;

import android.os.Handler;
import android.os.Message;

import red.shc.adapter.MyPageExchangePointAdapter;

/**
 * Replies of the exchange dialog's choice list: keeps the id of the XRP choice last picked.
 */
public class ExchangeOptionReplyHandler extends Handler {
    public final MyPageExchangePointAdapter adapter;
    public int exchangeId = -1;

    public ExchangeOptionReplyHandler(MyPageExchangePointAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        exchangeId = msg.getData().getInt("exchangeId", -1);
    }
}
