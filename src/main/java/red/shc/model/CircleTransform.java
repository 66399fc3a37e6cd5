/*
 * Picasso transformation that crops a bitmap to a centered square and paints it as an anti-aliased
 * circle on a new bitmap of that size.
 */
package red.shc.model;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {

	@Override
	public Bitmap transform(Bitmap source) {
		// Example: a 300x200 source gives size 200, x 50 and y 0, so 50 pixels are cut from each
		// side.
		int size = Math.min(source.getWidth(), source.getHeight());

		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;

		Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
		// createBitmap may return the source itself when no crop is needed, so source is recycled
		// only when a separate copy was made.
		if (squaredBitmap != source) {
			source.recycle();
		}

		Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		paint.setAntiAlias(true);

		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);

		squaredBitmap.recycle();
		return bitmap;
	}

	@Override
	public String key() {
		// Picasso uses this key to tell transformed images apart in its cache.
		return "circle";
	}
}
