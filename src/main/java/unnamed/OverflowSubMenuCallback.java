/*
 * Records which submenu is open and relays open and close events to the presenter's own callback.
 */
package unnamed;

import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPresenter;
import android.support.v7.view.menu.SubMenuBuilder;

/**
 * A callback to be used when overflow submenus are opened.
 */
public class OverflowSubMenuCallback implements MenuPresenter.Callback {

    public final ActionMenuPresenter presenter;

    public OverflowSubMenuCallback(ActionMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder parentMenu) {
        // A null menu is rejected without touching the presenter.
        if (parentMenu == null) return false;

        // Any non-null menu passed here must be a SubMenuBuilder, or the cast throws. The id of
        // the item that owns the submenu is stored on the presenter.
        presenter.mOpenSubMenuId = ((SubMenuBuilder) parentMenu).getItem().getItemId();

        MenuPresenter.Callback cb = presenter.getCallback();
        // With no outer callback installed, the open is reported as not handled.
        return cb != null ? cb.onOpenSubMenu(parentMenu) : false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing a submenu closes its whole root menu, and then the close is still passed on.
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).getRootMenu().close(false);
        }
        MenuPresenter.Callback cb = presenter.getCallback();
        if (cb != null) {
            cb.onCloseMenu(menu, allMenusAreClosing);
        }
    }
}
