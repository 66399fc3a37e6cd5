package unnamed;

import com.squareup.picasso.Callback;

import red.shc.R;
import red.shc.adapter.GalleryThumbGridAdapter;

/**
 * A photo thumbnail that fails to load from its URL shows the photo placeholder.
 */
public class ThumbUrlCallback implements Callback {
    public final GalleryThumbGridAdapter adapter;
    public final String url;
    public final ThumbViewHolder holder;

    public ThumbUrlCallback(GalleryThumbGridAdapter adapter, String url, ThumbViewHolder holder) {
        this.adapter = adapter;
        this.url = url;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        holder.imageView.setImageResource(R.drawable.ic_place_holder_photo);
    }
}
