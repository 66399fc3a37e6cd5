/*
 * Groups the four views of one album row: an icon, a selection icon, a title and a subtitle. The
 * constructor ignores both of its arguments.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import red.shc.adapter.GalleryAlbumOfChatBoxAdapter;

public class AlbumItemViewHolder {
    public ImageView icon;
    public ImageView selectionIcon;
    public TextView title;
    public TextView subtitle;

    public AlbumItemViewHolder(GalleryAlbumOfChatBoxAdapter galleryAdapter, AlbumItem albumItem) {
    }
}
