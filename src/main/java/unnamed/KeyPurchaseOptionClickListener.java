package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.adapter.KeyPurchaseOptionAdapter;
import red.shc.model.KeyPurchaseOptionEntity;

/**
 * A key option row: in PayPal mode (68) asks the adapter's handler to pay the option with PayPal
 * (66, "payPalItem"); otherwise to buy its product in-app (43, "productId").
 */
public class KeyPurchaseOptionClickListener implements View.OnClickListener {
    public final KeyPurchaseOptionAdapter adapter;
    public final KeyPurchaseOptionEntity item;

    public KeyPurchaseOptionClickListener(KeyPurchaseOptionAdapter adapter, KeyPurchaseOptionEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        if (adapter.mode == 68) {
            msg.what = 66;
            data.putParcelable("payPalItem", item);
        } else {
            msg.what = 43;
            data.putString("productId", item.getId());
        }
        msg.setData(data);
        adapter.handler.sendMessage(msg);
    }
}
