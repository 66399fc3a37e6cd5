/*
 * Runs on every global layout pass to keep a popup tied to its anchor view. If the anchor is
 * detached, or no part of it is visible on screen, the popup is dismissed. Otherwise the popup's
 * content width is recomputed and it is shown again.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;

public class AnchorVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PopupWindowHelper popup;

    public AnchorVisibilityListener(PopupWindowHelper popup) {
        this.popup = popup;
    }

    public void onGlobalLayout() {
        PopupWindowHelper popup = this.popup;
        View view = popup.anchorView;
        boolean z = false;
        if (ViewCompat.isAttachedToWindow(view) && view.getGlobalVisibleRect(popup.visibleRect)) {
            z = true;
        }
        if (!z) {
            this.popup.dismiss();
            return;
        }
        this.popup.computeContentWidth();
        PopupWindowHelper.showPopup(this.popup);
    }
}
