/*
 * Serves as a child drawable's callback and redirects its invalidate, schedule and unschedule
 * requests to the owning animated vector drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;

public class AnimatedDrawableCallback implements Drawable.Callback {
  public final AnimatedVectorDrawableCompat drawable;

  public AnimatedDrawableCallback(AnimatedVectorDrawableCompat drawable) {
    this.drawable = drawable;
  }

  @Override
  public void invalidateDrawable(Drawable who) {
    // The who argument is ignored, so the owner always invalidates itself, whichever child asked.
    this.drawable.invalidateSelf();
  }

  @Override
  public void scheduleDrawable(Drawable who, Runnable what, long when) {
    this.drawable.scheduleSelf(what, when);
  }

  @Override
  public void unscheduleDrawable(Drawable who, Runnable what) {
    this.drawable.unscheduleSelf(what);
  }
}
