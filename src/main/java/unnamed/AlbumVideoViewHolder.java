package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import red.shc.adapter.GalleryAlbumVideoAdapter;

/**
 * Holds row views for one video album; constructor arguments are not used.
 */
public class AlbumVideoViewHolder {
    public TextView nameView;
    public TextView countView;
    public ImageView thumbView;
    public ImageView checkView;

    public AlbumVideoViewHolder(GalleryAlbumVideoAdapter adapter, AlbumVideoClickListener clickListener) {
    }
}
