package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback shared by rows and option buttons: dims the touched view while it is held; the click goes on to its
 * click listener.
 */
public class ViewDimTouchListener implements View.OnTouchListener {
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
