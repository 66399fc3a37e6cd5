package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import red.shc.adapter.ImageFolderDetailAdapter;

/**
 * The views of one cell of the folder detail grid.
 */
public class FolderViewHolder {
    public final ImageFolderDetailAdapter adapter;
    public ImageView thumbView;
    public ImageView checkView;
    public ImageView playIcon;
    public TextView durationView;
    public int position;

    public FolderViewHolder(ImageFolderDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
