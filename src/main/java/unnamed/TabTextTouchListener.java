package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.FolderFragment;

/**
 * Dims the label while it is held.
 */
public class TabTextTouchListener implements View.OnTouchListener {
    public final FolderFragment fragment;

    public TabTextTouchListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.tabTextThree.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.tabTextThree.setAlpha(1f);
                break;
        }
        return false;
    }
}
