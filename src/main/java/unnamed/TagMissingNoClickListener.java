package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.adapter.MyPageExchangePointAdapter;

/**
 * "No" to sending XRP without a destination tag: back to the exchange dialog.
 */
public class TagMissingNoClickListener implements View.OnClickListener {
    public final MyPageExchangePointAdapter adapter;
    public final Dialog dialog;

    public TagMissingNoClickListener(MyPageExchangePointAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
