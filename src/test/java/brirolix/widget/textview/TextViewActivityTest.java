package brirolix.widget.textview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The linked-text demo shows its links, and tapping one hands that link to the listener. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextViewActivityTest {

    @Test
    public void tapOnLinkReachesListenerWithThatLink() {
        TextViewActivity activity = Robolectric.buildActivity(TextViewActivity.class).setup().get();
        LinkEnabledTextView view = activity.linkTextView;
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 480, view.getMeasuredHeight());

        Spanned text = (Spanned) view.getText();
        String link = "http://www.google.com";
        int offset = text.toString().indexOf(link) + 3;
        CustomLinkify.CustomURLSpan[] spans = text.getSpans(offset, offset, CustomLinkify.CustomURLSpan.class);
        assertEquals(1, spans.length);
        assertEquals(link, spans[0].url);

        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        float x = layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(link, ShadowToast.getTextOfLatestToast());
    }
}
