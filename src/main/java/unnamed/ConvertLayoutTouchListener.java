package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the convert notification row: dims the row while it is held; the click goes on to the row's click
 * listener.
 */
public class ConvertLayoutTouchListener implements View.OnTouchListener {
    public final MyPageSettingsFragment fragment;

    public ConvertLayoutTouchListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
        }
        return false;
    }
}
