package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.MyPageOptionExchangeFragment;

/**
 * The second row (the history): marked as the selected row on touch-down; the click follows.
 */
public class ExchangeRowTouchListener implements View.OnTouchListener {
    public final MyPageOptionExchangeFragment fragment;

    public ExchangeRowTouchListener(MyPageOptionExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.secondRow.setSelected(true);
            fragment.firstRow.setSelected(false);
        }
        return false;
    }
}
