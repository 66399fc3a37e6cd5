package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import red.shc.MyPageWithPayPalFragment;

/**
 * Pressed look of the key dialog's button; the touch is not consumed, so the click still follows.
 */
public class KeyDialogBuyTouchListener implements View.OnTouchListener {
    public final MyPageWithPayPalFragment fragment;
    public final Button button;

    public KeyDialogBuyTouchListener(MyPageWithPayPalFragment fragment, Button button) {
        this.fragment = fragment;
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
