/*
 * Picasso transformation that redraws a bitmap as a rounded rectangle inset on all sides, leaving
 * the pixels outside that rectangle transparent.
 */
package red.shc;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedCornerTransform implements Transformation
{
    public final int cornerRadius;
    
    public final int  inset;
    
    public RoundedCornerTransform(int cornerRadius, int inset)
    {
        this.cornerRadius = cornerRadius;
        this.inset = inset;
    }
    
    @Override
    public Bitmap transform(Bitmap source)
    {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        
        final Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        
        // Example: a 100x80 source with inset 4 and radius 10 draws the rectangle from (4,4) to
        // (96,76) with 10-pixel corners, and the 4-pixel border stays transparent.
        canvas.drawRoundRect(new RectF(inset, inset, source.getWidth() - inset, source.getHeight()
                - inset), cornerRadius, cornerRadius, paint);
        
        // Because a new bitmap is returned, the source must be recycled, as Picasso expects of a
        // transformation.
        if (source != output)
            source.recycle();
        
        return output;
    }
    
    @Override
    public String key()
    {
        // Picasso caches results by this key, so it includes both parameters to keep results for
        // different radius or inset values apart.
        return "rounded(radius=" + cornerRadius + ", inset=" + inset + ")";
    }
}
