package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import red.shc.adapter.GalleryPagerAdapter;

/**
 * Pressed look of the page's button; returns false so the click still comes.
 */
public class PagerButtonTouchListener implements View.OnTouchListener {
    public final GalleryPagerAdapter adapter;
    public final Button button;

    public PagerButtonTouchListener(GalleryPagerAdapter adapter, Button button) {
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
