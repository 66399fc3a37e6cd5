package unnamed;

import android.widget.ImageView;

import red.shc.adapter.ImageAdapter;

/**
 * Holds the views of one photo cell; the adapter argument is not used.
 */
public class ImageViewHolder {
    public ImageView thumbView;
    public ImageView checkView;

    public ImageViewHolder(ImageAdapter adapter) {
    }
}
