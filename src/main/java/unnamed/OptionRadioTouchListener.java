package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.adapter.OptionExchangePointAdapter;
import red.shc.model.OptionExchangeEntity;

/**
 * A choice's radio button: lifting the finger picks the choice as a tap on its row does.
 */
public class OptionRadioTouchListener implements View.OnTouchListener {
    public final OptionExchangePointAdapter adapter;
    public final OptionExchangeEntity item;
    public final int position;

    public OptionRadioTouchListener(OptionExchangePointAdapter adapter, OptionExchangeEntity item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            new OptionItemClickListener(adapter, item, position).onClick(v);
        }
        return true;
    }
}
