package unnamed;

import android.view.View;

import red.shc.adapter.GalleryPagerAdapter;

/**
 * The page's button closes the preview: message 42 (DESTROY) to the adapter's handler.
 */
public class PagerButtonClickListener implements View.OnClickListener {
    public final GalleryPagerAdapter adapter;

    public PagerButtonClickListener(GalleryPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(42);
        }
    }
}
