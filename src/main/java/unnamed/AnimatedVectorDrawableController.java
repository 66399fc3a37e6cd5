/*
 * Drives an AnimatedVectorDrawableCompat through the AnimationController start and stop calls,
 * passing null to the superclass and keeping only the drawable.
 */
package unnamed;

import android.support.graphics.drawable.AnimatedVectorDrawableCompat;

public class AnimatedVectorDrawableController extends AnimationController {

    public final AnimatedVectorDrawableCompat mDrawable;

    public AnimatedVectorDrawableController(AnimatedVectorDrawableCompat drawable) {
        super(null);
        mDrawable = drawable;
    }

    @Override
    public void start() {
        mDrawable.start();
    }

    @Override
    public void stop() {
        mDrawable.stop();
    }
}
