package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import red.shc.ChatBoxFragment;

/**
 * Darkens the send label while it is pressed; the click itself is left to SendClickListener.
 */
public class SendTouchListener implements View.OnTouchListener {
    public final ChatBoxFragment fragment;

    public SendTouchListener(ChatBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.sendView.setTextColor(Color.GRAY);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            fragment.sendView.setTextColor(Color.WHITE);
        }
        return false;
    }
}
