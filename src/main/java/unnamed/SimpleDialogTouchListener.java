package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the take-over dialog's agree button: dims the button while it is held; the click goes on to its click
 * listener.
 */
public class SimpleDialogTouchListener implements View.OnTouchListener {
    public final MyPageSettingsFragment fragment;
    public final Button button;

    public SimpleDialogTouchListener(MyPageSettingsFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                button.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                button.setAlpha(1f);
                break;
        }
        return false;
    }
}
