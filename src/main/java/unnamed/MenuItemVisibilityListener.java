/*
 * Visibility listener for a menu item's action provider. On any change, and regardless of the new
 * value, it calls e() on the item's n field.
 */
package unnamed;

import android.support.v4.view.ActionProvider;
import android.support.v7.view.menu.MenuItemImpl;

public class MenuItemVisibilityListener implements ActionProvider.VisibilityListener {
    public final MenuItemImpl menuItem;

    public MenuItemVisibilityListener(MenuItemImpl menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onActionProviderVisibilityChanged(boolean isVisible) {
        menuItem.n.e();
    }
}
