/*
 * A Picasso transformation that turns each bitmap into a copy of the same size, with rounded
 * corners and a transparent margin.
 */
package brirolix.grasys.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedCornerTransform implements Transformation {
  public final int cornerRadius;
  public final int inset;

  public RoundedCornerTransform(int cornerRadius, int inset) {
    this.cornerRadius = cornerRadius;
    this.inset = inset;
  }

  @Override
  public Bitmap transform(Bitmap source) {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    // An inset of 4 on a 100x80 source gives the rectangle (4,4)-(96,76); pixels outside the
    // rounded shape stay transparent in the ARGB_8888 output.
    RectF rectF = new RectF(inset, inset, source.getWidth() - inset,
        source.getHeight() - inset);
    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    // Picasso requires the input bitmap to be recycled whenever a different bitmap is returned.
    if (source != output) {
      source.recycle();
    }
    return output;
  }

  @Override
  public String key() {
    // Picasso uses this string as the cache key, so each radius and inset pair caches separately.
    return "rounded(radius=" + cornerRadius + ", inset=" + inset + ")";
  }
}
