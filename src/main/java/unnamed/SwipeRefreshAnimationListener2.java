/*
 * Listens to an animation on a SwipeRefreshLayout and acts only when the animation ends. Start and
 * repeat events are ignored.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;

public class SwipeRefreshAnimationListener2 implements Animation.AnimationListener {
    public final SwipeRefreshLayout layout;

    public SwipeRefreshAnimationListener2(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // At the end of the animation, m is called with null only while the layout's t flag is
        // false.
        if (!layout.t) {
            layout.m(null);
        }
    }
}
