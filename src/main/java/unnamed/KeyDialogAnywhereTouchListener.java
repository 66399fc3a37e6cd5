package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import red.shc.MyPageWithPayPalFragment;

/**
 * Pressed look of a key dialog area; the touch is not consumed, so the click still follows.
 */
public class KeyDialogAnywhereTouchListener implements View.OnTouchListener {
    public final MyPageWithPayPalFragment fragment;
    public final RelativeLayout layout;

    public KeyDialogAnywhereTouchListener(MyPageWithPayPalFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            layout.setAlpha(0.6f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            layout.setAlpha(1f);
        }
        return false;
    }
}
