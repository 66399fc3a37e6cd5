/*
 * Draws a green bracket-shaped underline under a TextView's text. onMeasure stores the parent's
 * offered size in viewWidth and viewHeight for onDraw to read, so both stay 0 until a measure pass
 * has run.
 */
package brirolix.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
    public int viewWidth;
    public int viewHeight;
    public final Paint paint = new Paint();
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.GREEN);
        System.out.println("constructor");
    }

    @Override
    public void onDraw(Canvas canvas) {
        // bracket-shaped underline near the bottom edge
        canvas.drawLine(5, viewHeight-10, viewWidth-5, viewHeight-10, paint);
        // For a 200 by 100 view, the base runs along y=90 and these ticks rise from y=90 to y=80
        // at x=8 and x=192.
        canvas.drawLine(8, viewHeight-10, 8, viewHeight-20, paint);
        canvas.drawLine(viewWidth-8, viewHeight-10, viewWidth-8, viewHeight-20, paint);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is taken from the spec whatever its mode, so an AT_MOST spec yields its full
        // upper bound.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        System.out.println("on measure");

        setMeasuredDimension(viewWidth, viewHeight);
    }
}
