package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import red.shc.adapter.ImageFolderDetailFullScreenAdapter;

/**
 * Tap on the full-screen photo: shows or hides the page's overlay (title and buttons).
 */
public class ImageFolderImageClickListener implements View.OnClickListener {
    public final ImageFolderDetailFullScreenAdapter adapter;
    public final RelativeLayout mask;

    public ImageFolderImageClickListener(ImageFolderDetailFullScreenAdapter adapter, RelativeLayout mask) {
        this.adapter = adapter;
        this.mask = mask;
    }

    @Override
    public void onClick(View v) {
        mask.setVisibility(mask.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
