package unnamed;

import android.widget.ImageView;

import red.shc.adapter.GalleryGridPopupAdapter;

/**
 * Holds the views of one popup grid cell and its position; the adapter argument is not used.
 */
public class GridPopupViewHolder {
    public ImageView thumbView;
    public ImageView playIcon;
    public int position;

    public GridPopupViewHolder(GalleryGridPopupAdapter adapter) {
    }
}
