package unnamed;

import android.widget.ImageView;

import red.shc.adapter.GalleryThumbGridAdapter;

/**
 * Holds the image view of one thumbnail cell; the adapter argument is not used.
 */
public class ThumbViewHolder {
    public ImageView imageView;

    public ThumbViewHolder(GalleryThumbGridAdapter adapter) {
    }
}
