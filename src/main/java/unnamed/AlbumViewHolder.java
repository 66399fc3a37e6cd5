package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import red.shc.adapter.GalleryAlbumAdapter;

/**
 * Holds row views for one album item; constructor arguments are not used.
 */
public class AlbumViewHolder {
    public ImageView icon;
    public ImageView selectionIcon;
    public TextView title;
    public TextView subtitle;

    public AlbumViewHolder(GalleryAlbumAdapter galleryAdapter, AlbumItemClickListener clickListener) {
    }
}
