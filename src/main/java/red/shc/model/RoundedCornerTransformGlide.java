/*
 * A Glide transformation that paints the loaded bitmap into an outWidth by outHeight target as a
 * translucent rounded rectangle starting at inset.
 */
package red.shc.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornerTransformGlide extends BitmapTransformation {

	public final int inset;

	public RoundedCornerTransformGlide(Context context, int i, int inset) {
		super(context);
		this.inset = inset;
	}

	@Override
	public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// Reuses a pooled bitmap when one of that size exists, and otherwise allocates a new one.
		Bitmap bitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);

		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		// Draws the pixels of toTransform as a half-transparent rounded rectangle with a fixed
		// radius and margin of 10.
		paint.setAntiAlias(true);
		paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		paint.setAlpha(128);
		// The rectangle's far edges follow toTransform's size, not the target's size. A 200x150
		// source with inset 5 gives a rectangle from (5,5) to (190,140).
		canvas.drawRoundRect(new RectF(inset, inset, toTransform .getWidth() - 10, toTransform .getHeight() - 10),
				10, 10, paint);

		return bitmap;
	}

	@Override
	public String getId() {
		return "com.tokyo.okazu.model.GlideTransformation";
	}
}
