package unnamed;

import android.view.Gravity;
import android.widget.Toast;
import android.view.View;

import java.util.ArrayList;

import red.shc.R;
import red.shc.adapter.MyPageExchangePointAdapter;
import red.shc.adapter.OptionExchangePointAdapter;
import red.shc.model.OptionExchangeEntity;

/**
 * The XRP dialog's send button: needs a checked choice and an address; without a destination tag
 * it asks first, otherwise it sends the exchange and closes the dialog.
 */
public class ExchangeCancelClickListener implements View.OnClickListener {
    public final MyPageExchangePointAdapter adapter;
    public final OptionExchangePointAdapter optionAdapter;
    public final ArrayList<OptionExchangeEntity> options;

    public ExchangeCancelClickListener(MyPageExchangePointAdapter adapter, OptionExchangePointAdapter optionAdapter,
                                       ArrayList<OptionExchangeEntity> options) {
        this.adapter = adapter;
        this.optionAdapter = optionAdapter;
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        int checked = optionAdapter.getCheckedOption();
        if (checked < 0 || checked >= options.size()) {
            Toast.makeText(adapter.app, adapter.app.getString(R.string.mypage_xrp_choose_option), Toast.LENGTH_SHORT).show();
            return;
        }
        if (adapter.addressField.getText().toString().trim().length() == 0) {
            Toast.makeText(adapter.app, adapter.app.getString(R.string.mypage_xrp_address_missing), Toast.LENGTH_SHORT).show();
            return;
        }
        int exchangeId = Integer.parseInt(options.get(checked).getIdx());
        if (adapter.tagField.getText().toString().trim().length() == 0) {
            adapter.confirmTagMissing(adapter.app, adapter.app.getString(R.string.mypage_xrp_tag_missing_title),
                    adapter.app.getString(R.string.mypage_xrp_tag_missing_message),
                    adapter.app.getString(R.string.mypage_xrp_tag_missing_yes),
                    adapter.app.getString(R.string.mypage_xrp_tag_missing_no), Gravity.CENTER, Gravity.CENTER, exchangeId);
            return;
        }
        adapter.dialog.dismiss();
        adapter.sendExchangeRequest(exchangeId);
    }
}
