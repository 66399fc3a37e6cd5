package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import red.shc.adapter.MyPageExchangePointAdapter;

/**
 * Pressed look of the exchange dialog's close button; the click still follows.
 */
public class ExchangeConfirmTouchListener implements View.OnTouchListener {
    public final MyPageExchangePointAdapter adapter;
    public final Button button;

    public ExchangeConfirmTouchListener(MyPageExchangePointAdapter adapter, Button button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            button.setAlpha(0.6f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            button.setAlpha(1f);
        }
        return false;
    }
}
