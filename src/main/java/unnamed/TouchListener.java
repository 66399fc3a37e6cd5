package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.FeedbackConversationBoxFragment;

/**
 * Pressed look of the conversation's send label; the touch is not consumed, so the click still
 * fires.
 */
public class TouchListener implements View.OnTouchListener {
    public final FeedbackConversationBoxFragment fragment;

    public TouchListener(FeedbackConversationBoxFragment fragment) {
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
