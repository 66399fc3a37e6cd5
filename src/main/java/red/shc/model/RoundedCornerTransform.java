/*
 * A Picasso transformation that redraws a bitmap as a rounded rectangle with the given corner
 * radius, shrunk by inset on every side, and leaves the area outside it transparent.
 */
package red.shc.model;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedCornerTransform implements Transformation {

	public final int radius;
	public final int inset;

	public RoundedCornerTransform(int radius, int inset) {
		this.radius = radius;
		this.inset = inset;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

		Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		// For a 100x80 source with inset 4, the rectangle spans (4,4) to (96,76). The shader keeps
		// source pixels at their own positions, so the edges are cropped, not scaled.
		RectF rect = new RectF(inset, inset, source.getWidth() - inset, source.getHeight() - inset);
		canvas.drawRoundRect(rect, radius, radius, paint);

		// output is always a new bitmap, so the source is recycled, as Picasso expects when a
		// transformation returns a different bitmap.
		if (source != output) {
			source.recycle();
		}
		return output;
	}

	@Override
	public String key() {
		return "rounded(radius=" + radius + ", inset=" + inset + ")";
	}

}
