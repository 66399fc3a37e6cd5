/*
 * Glide view target that ignores the loaded resource and every load event, while the view itself
 * is still held by ViewTarget.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

public class NoOpViewTarget<T extends View> extends ViewTarget<T, Object> {

	public NoOpViewTarget(T view) {
		super(view);
	}

	@Override
	public void onResourceReady(Object object, GlideAnimation animation) {
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		// do nothing
	}

	@Override
	public void onLoadCleared(Drawable placeholder) {
		// do nothing
	}

	@Override
	public void onLoadStarted(Drawable placeholder) {
		// do nothing
	}

}
