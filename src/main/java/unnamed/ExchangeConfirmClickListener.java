package unnamed;

import android.view.View;

import red.shc.adapter.MyPageExchangePointAdapter;

/**
 * The exchange dialog's close button.
 */
public class ExchangeConfirmClickListener implements View.OnClickListener {
    public final MyPageExchangePointAdapter adapter;

    public ExchangeConfirmClickListener(MyPageExchangePointAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.dialog != null) {
            adapter.dialog.dismiss();
        }
    }
}
