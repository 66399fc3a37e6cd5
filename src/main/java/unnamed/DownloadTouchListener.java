package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.adapter.DownloadAdapter;

/**
 * Dims a download row while it is held.
 */
public class DownloadTouchListener implements View.OnTouchListener {
    public final DownloadAdapter adapter;

    public DownloadTouchListener(DownloadAdapter adapter) {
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
