/*
 * EditText that rules a line under each text line. onDraw asks the layout for every line's bounds
 * and baseline, draws a stroke one pixel below that baseline across the line's width, then lets
 * super draw the text on top.
 */
package brirolix.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class LinedEditText extends EditText
{
    public final Rect bounds;
    public final Paint linePaint;

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        bounds = new Rect();
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0x800000FF);
    }

    @Override
    public void onDraw (Canvas canvas) {
        final int lineCount = getLineCount();
        // One Rect is reused for every line and every frame, and getLineBounds overwrites it on
        // each pass.
        final Rect bounds = this.bounds;
        final Paint linePaint = this.linePaint;
        for(int i = 0; i < lineCount; ++i) {
            int baseline = getLineBounds(i, bounds) + 1;
            canvas.drawLine(bounds.left, baseline, bounds.right, baseline, linePaint);
        }
        super.onDraw(canvas);
    }
}
