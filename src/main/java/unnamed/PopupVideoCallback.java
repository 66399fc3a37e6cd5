package unnamed;

import android.net.Uri;

import com.squareup.picasso.Callback;

import red.shc.R;
import red.shc.adapter.GalleryGridPopupAdapter;

/**
 * A video thumbnail of the popup grid that fails to load from its content Uri shows the video
 * placeholder.
 */
public class PopupVideoCallback implements Callback {
    public final GalleryGridPopupAdapter adapter;
    public final Uri uri;
    public final GridPopupViewHolder holder;

    public PopupVideoCallback(GalleryGridPopupAdapter adapter, Uri uri, GridPopupViewHolder holder) {
        this.adapter = adapter;
        this.uri = uri;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        holder.thumbView.setImageResource(R.drawable.ic_place_holder_video_16px);
    }
}
