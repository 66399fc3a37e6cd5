/*
 * Adapts a platform Animatable to AnimationController, passing null to the superclass and
 * forwarding start and stop straight to the wrapped object.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public class AnimatableDrawableWrapper extends AnimationController
{
	public final Animatable animatable;

	public AnimatableDrawableWrapper(Animatable animatable)
	{
		super(null);
		this.animatable = animatable;
	}

	@Override
	public void start()
	{
		animatable.start();

	}

	@Override
	public void stop()
	{
		animatable.stop();

	}
}
