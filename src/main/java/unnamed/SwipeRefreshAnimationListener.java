/*
 * Animation listener that acts only when the animation ends, taking one of two paths on the
 * SwipeRefreshLayout according to its e flag.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;

public class SwipeRefreshAnimationListener implements Animation.AnimationListener {
	public final SwipeRefreshLayout layout;

	public SwipeRefreshAnimationListener(SwipeRefreshLayout layout) {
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
		// With e set, A gets alpha 255 and is started, d.onRefresh runs only when G is set and d
		// is non-null, and o takes v's top; otherwise only g() is called.
		if (layout.e) {
			layout.A.setAlpha(255);
			layout.A.start();
			if (layout.G && layout.d != null) {
				layout.d.onRefresh();
			}
			layout.o = layout.v.getTop();
		} else {
			layout.g();
		}
	}
}
