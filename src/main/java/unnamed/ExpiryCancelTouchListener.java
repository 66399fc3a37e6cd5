package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import red.shc.FolderInfoDetailFragment;

/**
 * Dims the confirm dialog's button while it is held; the click listener does the work.
 */
public class ExpiryCancelTouchListener implements View.OnTouchListener {
    public final FolderInfoDetailFragment fragment;
    public final Button button;
    public final Button otherButton;

    public ExpiryCancelTouchListener(FolderInfoDetailFragment fragment, Button button, Button otherButton) {
        this.fragment = fragment;
        this.button = button;
        this.otherButton = otherButton;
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
