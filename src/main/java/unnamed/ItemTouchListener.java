package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.adapter.UploadAdapter;

/**
 * Dims an upload row while it is held.
 */
public class ItemTouchListener implements View.OnTouchListener {
    public final UploadAdapter adapter;

    public ItemTouchListener(UploadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.7f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
        }
        return false;
    }
}
