package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.MyPageFeedbackFragment;

/**
 * Pressed look of the send button; the touch is not consumed, so the click still fires.
 */
public class SubmitButtonTouchListener implements View.OnTouchListener {
    public final MyPageFeedbackFragment fragment;

    public SubmitButtonTouchListener(MyPageFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
        }
        return false;
    }
}
