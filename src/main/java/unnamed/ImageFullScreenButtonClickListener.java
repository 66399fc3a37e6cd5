package unnamed;

import android.view.View;

import red.shc.adapter.ImageFullScreenAdapter;

/**
 * Close button of the simple full-screen viewer.
 */
public class ImageFullScreenButtonClickListener implements View.OnClickListener {
    public final ImageFullScreenAdapter adapter;

    public ImageFullScreenButtonClickListener(ImageFullScreenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.finish();
    }
}
