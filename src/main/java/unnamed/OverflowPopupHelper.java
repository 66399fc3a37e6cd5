/*
 * Popup helper for an ActionMenuPresenter's overflow menu. It is built with the overflow menu
 * style, aligned to the end edge and routed through the owner's popup presenter callback.
 */
package unnamed;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.view.Gravity;
import android.view.View;

public class OverflowPopupHelper extends MenuPopupHelper {
    public final ActionMenuPresenter owner;

    public OverflowPopupHelper(ActionMenuPresenter owner, Context context, MenuBuilder menu, View anchorView, boolean overflowOnly) {
        super(context, menu, anchorView, overflowOnly, R.attr.actionOverflowMenuStyle);
        this.owner = owner;
        setGravity(Gravity.END);
        setPresenterCallback(owner.mPopupPresenterCallback);
    }

    @Override
    public void onDismiss() {
        // On dismiss it closes the owner's menu if present and clears owner.mOverflowPopup, so the
        // owner no longer holds this popup, before the superclass's dismiss handling runs.
        if (owner.mMenu != null) {
            owner.mMenu.close();
        }
        owner.mOverflowPopup = null;
        super.onDismiss();
    }
}
