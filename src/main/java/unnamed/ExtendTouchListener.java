package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.FolderInfoDetailFragment;

/**
 * Dims the info screen's button while it is held; the click listener does the work.
 */
public class ExtendTouchListener implements View.OnTouchListener {
    public final FolderInfoDetailFragment fragment;

    public ExtendTouchListener(FolderInfoDetailFragment fragment) {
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
