/*
 * TextView that rules each laid-out line. onDraw draws a stroke one pixel below every line's
 * baseline, spanning that line's bounds, before super.onDraw paints the text over it.
 */
package brirolix.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class LinedTextView extends TextView
{
    public final Rect bounds;
    public final Paint linePaint;

    public LinedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bounds = new Rect();
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0x800000FF);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int lineCount = getLineCount();
        final Rect bounds = this.bounds;
        final Paint linePaint = this.linePaint;
        int baseline;
        for(int i = 0; i < lineCount;++i) {
            // getLineBounds fills bounds with the line's box and returns its baseline y. When
            // there are zero lines, the loop does not run and nothing is ruled.
            baseline = getLineBounds(i, bounds) + 1;
            canvas.drawLine(bounds.left, baseline, bounds.right, baseline, linePaint);
        }
        super.onDraw(canvas);
    }
}
