package unnamed;

import com.squareup.picasso.Callback;

import red.shc.R;
import red.shc.adapter.UploadAdapter;
import red.shc.model.UploadEntity;

/**
 * Shows the default picture when an upload row's thumbnail cannot be loaded.
 */
public class ThumbLoadListener implements Callback {
    public final UploadAdapter adapter;
    public final UploadEntity entity;
    public final UploadViewHolder holder;

    public ThumbLoadListener(UploadAdapter adapter, UploadEntity entity, UploadViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        holder.mThumb.setImageResource((entity.getUploadType() == 9 || entity.getUploadType() == 1)
                ? R.drawable.bar_img_default_video : R.drawable.bar_img_default_pics);
    }
}
