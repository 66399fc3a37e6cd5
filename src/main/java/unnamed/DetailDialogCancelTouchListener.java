package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import red.shc.adapter.ImageFolderDetailFullScreenAdapter;

/**
 * Dims the button while it is held; the click listener does the work.
 */
public class DetailDialogCancelTouchListener implements View.OnTouchListener {
    public final ImageFolderDetailFullScreenAdapter adapter;
    public final Button button;

    public DetailDialogCancelTouchListener(ImageFolderDetailFullScreenAdapter adapter, Button button) {
        this.adapter = adapter;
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
