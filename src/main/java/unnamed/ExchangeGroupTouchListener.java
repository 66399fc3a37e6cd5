package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.MyPageOptionExchangeFragment;

/**
 * The first row (the exchange options): on touch-down the options show and the history hides.
 */
public class ExchangeGroupTouchListener implements View.OnTouchListener {
    public final MyPageOptionExchangeFragment fragment;

    public ExchangeGroupTouchListener(MyPageOptionExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.firstRow.setSelected(true);
            fragment.secondRow.setSelected(false);
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.historyList.setVisibility(View.GONE);
        }
        return false;
    }
}
