package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Press feedback shared by the dialog and sheet buttons: dims the given button while it is held; the click goes on to
 * its click listener.
 */
public class ButtonDimTouchListener implements View.OnTouchListener {
    public final Button button;

    public ButtonDimTouchListener(Button button) {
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
