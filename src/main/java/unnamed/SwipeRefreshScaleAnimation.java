/*
 * Animation that, on each frame, passes 1 minus the interpolated time to the layout's h method, so
 * the value sent falls from 1 to 0 as the animation runs.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SwipeRefreshScaleAnimation extends Animation {

    public final SwipeRefreshLayout layout;

    public SwipeRefreshScaleAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }


    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        this.layout.h(1.0f - interpolatedTime);
    }

}
