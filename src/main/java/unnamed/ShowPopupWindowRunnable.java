/*
 * Runnable that shows a ListPopupWindow only if its anchor view exists and is attached to a
 * window.
 */
package unnamed;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;

public class ShowPopupWindowRunnable implements Runnable {
	public final ListPopupWindow window;
	public ShowPopupWindowRunnable(ListPopupWindow window) {
		this.window = window;
	}

	@Override
	public void run() {
		View view = window.getAnchorView();
		// A missing anchor or one with no window token makes the run do nothing.
		if (view != null && view.getWindowToken() != null) {
			window.show();
		}
	}
}
