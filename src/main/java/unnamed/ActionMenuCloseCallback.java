/*
 * Forwards action-menu events from the menu presenter to the window callback held by the given
 * ToolbarMenuState, closing the toolbar's popup menus first when a menu closes.
 */
package unnamed;

import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPresenter;

public final class ActionMenuCloseCallback implements MenuPresenter.Callback {
	/**
	 * Set only while onCloseMenu runs, so a nested onCloseMenu call during closing returns at once
	 * instead of dismissing and reporting a second time.
	 */
	public boolean isClosing;

	public final ToolbarMenuState owner;

	public ActionMenuCloseCallback(ToolbarMenuState owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
		if (isClosing) {
			return;
		}

		isClosing = true;
		// The popups are dismissed before the window callback hears of the close, and the callback
		// is told only when one is set.
		owner.toolbar.dismissPopupMenus();
		if (owner.windowCallback != null) {
			owner.windowCallback.onPanelClosed(108, menu);
		}
		isClosing = false;
	}

	@Override
	public boolean onOpenSubMenu(MenuBuilder subMenu) {
		// With no window callback, false is returned and no submenu event is reported.
		if (owner.windowCallback == null) {
			return false;
		}

		owner.windowCallback.onMenuOpened(108, subMenu);
		return true;
	}

}
