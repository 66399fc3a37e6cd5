/*
 * Finishes hiding an action mode's context view once its animation ends. The view is hidden, and
 * its popup window is dismissed or, with no popup, insets are re-requested on its parent. Then its
 * children are removed and the animator's listener and reference are cleared.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class PopupAnimationEndListener extends ViewPropertyAnimatorListenerAdapter
{

	public final ActionModeHost host;

	public PopupAnimationEndListener(ActionModeHost host)
	{
		super();
		this.host = host;
	}

	@Override
	public void onAnimationEnd(View view)
	{
		host.overlay.contextView.setVisibility(View.GONE);
		if (host.overlay.popupWindow != null)
		{
			host.overlay.popupWindow.dismiss();

		}
		else if (host.overlay.contextView.getParent() instanceof View)
		{
			ViewCompat.requestApplyInsets((View) host.overlay.contextView.getParent());

		}
		host.overlay.contextView.removeAllViews();
		// Detaches this listener and drops the reference, so host.overlay.animator is null once
		// the hide completes.
		host.overlay.animator.setListener(null);
		host.overlay.animator = null;

	}
}
