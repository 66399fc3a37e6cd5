package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import red.shc.AppConstant;
import red.shc.MyPageOptionExchangeFragment;
import red.shc.R;

/**
 * Messages of the exchange screen: 1900/2015 show and hide the loading bar, 1983 (server reached)
 * loads the exchange options, -1983 says the server cannot be reached, 110515/-110515 show and
 * close the wait dialog of an exchange, and 39 (keys), 40 (gift card) and 83 (XRP) send the
 * chosen exchange {"exchangeId"[, "xrp_add", "xrp_tag", "remember"]} to that type's URL.
 */
public class ExchangeHandler extends Handler {
    public final MyPageOptionExchangeFragment fragment;

    public ExchangeHandler(MyPageOptionExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AppConstant.START_REQUEST:
                fragment.showLoading();
                break;
            case AppConstant.FINISH_REQUEST:
                fragment.dismissLoading();
                break;
            case 1983:
                fragment.loadExchangePointOptionFromServer();
                break;
            case AppConstant.FAILURE:
                fragment.dismissLoading();
                Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.cant_connect), Toast.LENGTH_SHORT).show();
                break;
            case 110515:
                fragment.onWait(fragment.mActivity, fragment.mActivity.getString(R.string.loading),
                        fragment.mActivity.getString(R.string.please_wait));
                break;
            case -110515:
                fragment.popWait();
                break;
            case AppConstant.EXCHANGE_POINT_TO_KEY:
            case AppConstant.EXCHANGE_POINT_TO_GIF_CARD_KEY:
            case AppConstant.EXCHANGE_POINT_TO_RIPPLE_KEY:
                Bundle data = msg.getData();
                int url;
                if (msg.what == AppConstant.EXCHANGE_POINT_TO_RIPPLE_KEY) {
                    fragment.xrpAddress = data.getString("xrp_add", "");
                    fragment.xrpTag = data.getString("xrp_tag", "");
                    fragment.rememberFlag = data.getString("remember", "0");
                    url = R.string.url_exchange_xrp;
                } else if (msg.what == AppConstant.EXCHANGE_POINT_TO_KEY) {
                    url = R.string.url_exchange_keys;
                } else {
                    url = R.string.str_010f;
                }
                fragment.exchangeType = msg.what;
                if (fragment.exchangeAdapter != null && fragment.exchangeAdapter.dialog != null) {
                    fragment.exchangeAdapter.dialog.dismiss();
                }
                MyPageOptionExchangeFragment.postExchange(fragment, data.getInt("exchangeId"), fragment.mActivity.getString(url));
                break;
        }
    }
}
