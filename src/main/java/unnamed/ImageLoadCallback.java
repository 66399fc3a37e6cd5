/*
 * Picasso callback for a gallery popup thumbnail. A successful load does nothing. A failed load
 * retries with the fallback url into the holder's thumbnail view, using a fixed placeholder and
 * error image, fit and centre crop, and a rounded-corner transform.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import red.shc.adapter.GalleryGridPopupAdapter;
import red.shc.model.RoundedCornerTransform;

public class ImageLoadCallback implements Callback {

    public final String imageUrl;
    public final String fallbackUrl;
    public final GridPopupViewHolder holder;
    public final GalleryGridPopupAdapter adapter;

    public ImageLoadCallback(GalleryGridPopupAdapter adapter, String url, String fallback, GridPopupViewHolder holder) {
        this.adapter = adapter;
        this.imageUrl = url;
        this.fallbackUrl = fallback;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {

    }

    /**
     * Loads the fallback url when the first load fails.
     */
    @Override
    public void onError() {
        try {
            // The retry gets a FallbackLoadCallback built from this callback. ARGB_8888 keeps full
            // colour and alpha.
            Picasso.with(this.adapter.appMain).load(fallbackUrl).config(Bitmap.Config.ARGB_8888).placeholder(2131165504).error(2131165504).fit().centerCrop().transform(new RoundedCornerTransform(0, 2)).into(this.holder.thumbView, new FallbackLoadCallback(this));
        }catch(Exception e){
            // Exceptions raised while building or starting the retry are only printed, and the
            // thumbnail is left as it was.
            e.printStackTrace();
        }
    }
}
