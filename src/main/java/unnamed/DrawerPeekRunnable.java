/*
 * Slides a drawer partly onto the screen, by the drag helper's edge size, from the side the
 * controller watches. It moves the drawer only when that shows more of it and the drawer is
 * unlocked. It then flags the drawer's layout params, redraws the layout, notifies the controller
 * and sends each child a touch cancel.
 */
package unnamed;

import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout$LayoutParams;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public class DrawerPeekRunnable implements Runnable {

	public final DrawerViewDragController controller;

	public DrawerPeekRunnable(DrawerViewDragController drawerViewDragController) {
		this.controller = drawerViewDragController;
	}

	@Override
	public void run() {
		int peekDistance = controller.dragHelper.getEdgeSize();
		boolean leftEdge = controller.absGravity == Gravity.LEFT;

		View toCapture;
		int childLeft;
		if (leftEdge) {
			toCapture = controller.drawerLayout.c(Gravity.LEFT);
			// Example: a drawer 300 px wide with an edge size of 20 gives childLeft = -300 + 20 =
			// -280, which leaves 20 px on screen.
			childLeft = (toCapture != null ? -toCapture.getWidth() : 0)
					+ peekDistance;
		} else {
			toCapture = controller.drawerLayout.c(Gravity.RIGHT);
			// Example: a layout 1080 px wide with an edge size of 20 gives childLeft = 1060.
			childLeft = controller.drawerLayout.getWidth() - peekDistance;
		}
		// Only peek if it would mean making the drawer more visible and the
		// drawer isn't locked
		if (toCapture != null
				&& ((leftEdge && toCapture.getLeft() < childLeft) || (!leftEdge && toCapture
						.getLeft() > childLeft))
				&& controller.drawerLayout.getDrawerLockMode(toCapture) == DrawerLayout.LOCK_MODE_UNLOCKED) {
			final DrawerLayout$LayoutParams lp = (DrawerLayout$LayoutParams) toCapture
					.getLayoutParams();
			controller.dragHelper.smoothSlideViewTo(toCapture, childLeft,
					toCapture.getTop());
			lp.b = true;
			controller.drawerLayout.invalidate();

			controller.onPeekStarted();

			DrawerLayout drawerLayout = controller.drawerLayout;
			// Send a single cancel event to every child so their touch handling stops
			if (!drawerLayout.v) {
				long now = SystemClock.uptimeMillis();
				MotionEvent cancelEvent = MotionEvent.obtain(now, now,
						MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
				int childCount = drawerLayout.getChildCount();
				for (int i = 0; i < childCount; i++) {
					drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent);
				}
				// The event is recycled only after every child has received it, because the same
				// instance is dispatched to all of them.
				cancelEvent.recycle();
				drawerLayout.v = true;
			}
		}
	}
}
