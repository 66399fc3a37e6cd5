package unnamed;

import android.widget.Button;

import red.shc.adapter.GalleryPagerAdapter;

/**
 * Pressed look of the page's button; returns false so the click still comes.
 */
public class PagerButtonTouchListener extends ButtonDimTouchListener {
    public final GalleryPagerAdapter adapter;

    public PagerButtonTouchListener(GalleryPagerAdapter adapter, Button button) {
        super(button);
        this.adapter = adapter;
    }
}
