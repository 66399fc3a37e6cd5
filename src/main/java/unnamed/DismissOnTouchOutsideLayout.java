/*
 * Content frame for an ActionModeOverlay panel. Key events go to the overlay first, and a
 * touch-down outside the frame's bounds closes the overlay's panel 0.
 */
package unnamed;

import android.content.Context;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.ContentFrameLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class DismissOnTouchOutsideLayout extends ContentFrameLayout {

    public final ActionModeOverlay delegate;

    public DismissOnTouchOutsideLayout(final ActionModeOverlay delegate, Context context) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The frame's own key handling runs only when the overlay does not consume the event.
        return delegate.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            // Allows 5 px of slack around the bounds. With width 200, x = 205 still counts as
            // inside and x = 206 counts as outside.
            final boolean isOutOfBounds = x < -5 || y < -5 || x > (getWidth() + 5) || y > (getHeight() + 5);

            // a touch outside the bounds closes the panel
            if (isOutOfBounds) {
                delegate.closePanel(delegate.getPanelState(0), true);
                // Returning true intercepts the gesture, so child views never receive this down
                // event.
                return true;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Loads through AppCompatResources so that compat drawables, such as vectors, resolve on
        // older platforms.
        setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), resid));
    }
}
