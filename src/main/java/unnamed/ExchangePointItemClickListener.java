package unnamed;

import android.view.View;

import red.shc.AppConstant;
import red.shc.adapter.MyPageExchangePointAdapter;
import red.shc.model.OptionExchangePointEntity;

/**
 * An exchange partner row: opens its choices in the exchange dialog, as keys (39) for the method
 * "point", XRP (83) for "xrp" and a gift card (40) for any other method.
 */
public class ExchangePointItemClickListener implements View.OnClickListener {
    public final MyPageExchangePointAdapter adapter;
    public final OptionExchangePointEntity item;

    public ExchangePointItemClickListener(MyPageExchangePointAdapter adapter, OptionExchangePointEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        int code;
        if ("point".equalsIgnoreCase(item.getExchangeMethod())) {
            code = AppConstant.EXCHANGE_POINT_TO_KEY;
        } else if ("xrp".equalsIgnoreCase(item.getExchangeMethod())) {
            code = AppConstant.EXCHANGE_POINT_TO_RIPPLE_KEY;
        } else {
            code = AppConstant.EXCHANGE_POINT_TO_GIF_CARD_KEY;
        }
        adapter.showExchangeDialog(item.getList(), code, item.getCurrencyCode(), item);
    }
}
