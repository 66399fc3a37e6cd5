/*
 * Glide bitmap transformation that returns a half-transparent copy of the source image. transform
 * takes an ARGB_8888 bitmap of the target size from Glide's pool, or creates one when the pool has
 * none. It then paints the source onto it with alpha 128 out of 255.
 */
package red.shc.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideTransformation extends BitmapTransformation {

	public GlideTransformation(Context context) {
		super(context);
	}

	@Override
	public Bitmap transform(BitmapPool pool, Bitmap source, int outWidth,
			int outHeight) {
		Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setAlpha(128);
		// The source is drawn unscaled at the top-left corner, so only the part that fits within
		// outWidth by outHeight appears.
		canvas.drawBitmap(source, 0, 0, paint);
		return result;
	}

	/**
	 * Glide uses this string as the transformation's cache key, so it must differ from the ids of
	 * other transformations.
	 */
	@Override
	public String getId() {
		return "com.tokyo.okazu.model.GlideTransformation";
	}

}
