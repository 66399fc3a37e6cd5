/*
 * Picasso callback for a gallery thumbnail that, when the first load fails, loads the thumbnail
 * again from the local file path into the holder's image view.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

import red.shc.R;
import red.shc.adapter.GalleryThumbGridAdapter;
import red.shc.model.RoundedCornerTransform;

public class PicassoRetryCallback implements Callback{

	public final GalleryThumbGridAdapter adapter;
	public final ThumbViewHolder holder;
	public final String path;

	public PicassoRetryCallback(GalleryThumbGridAdapter galleryThumbGridAdapter, String thumbpath, ThumbViewHolder holder) {
		this.adapter = galleryThumbGridAdapter;
		this.path = thumbpath;
		this.holder = holder;
	}

	@Override
	public void onError() {
		try {
			// The retry reads path as a local File at ARGB_8888, fit and center-cropped with a
			// RoundedCornerTransform(0, 2), and shows the loading background both while loading
			// and on error.
			Picasso.with(adapter.appMain)
					.load(new File(path))
					.config(Bitmap.Config.ARGB_8888)
					.placeholder(R.drawable.loading_background)
					.error(R.drawable.loading_background)
					.fit().centerCrop()
					.transform(new RoundedCornerTransform(0, 2))
					.into(holder.imageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess() {

	}
}
