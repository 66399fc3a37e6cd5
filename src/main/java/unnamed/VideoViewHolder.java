package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one video cell; used by VideoAdapter and VideoCustomAdapter; the adapter argument is not used.
 */
public class VideoViewHolder {
    public ImageView mIcon;
    public ImageView mIconSelected;
    public ImageView mIsVideo;
    public TextView mDuration;

    public VideoViewHolder(BaseAdapter adapter) {
    }
}
