/*
 * Adapts a platform android.view.ActionProvider to the support-library ActionProvider type. The
 * action view, default action and submenu check are each forwarded straight to the wrapped
 * provider. The menu item wrapper is kept only to convert submenus before they reach it.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.support.v7.view.menu.MenuItemWrapperICS;
import android.view.SubMenu;
import android.view.View;

public class ActionProviderWrapper extends ActionProvider {

    public final android.view.ActionProvider actionProvider;
    public final MenuItemWrapperICS menuItemWrapper;

    public ActionProviderWrapper(MenuItemWrapperICS menuItemWrapper, Context context, android.view.ActionProvider actionProvider) {
        super(context);
        this.menuItemWrapper = menuItemWrapper;
        this.actionProvider = actionProvider;
    }

    public View onCreateActionView() {
        return actionProvider.onCreateActionView();
    }

    public boolean onPerformDefaultAction() {
        return actionProvider.onPerformDefaultAction();
    }

    public boolean hasSubMenu() {
        return actionProvider.hasSubMenu();
    }

    public void onPrepareSubMenu(SubMenu subMenu) {
        // The platform provider gets the submenu as converted by
        // menuItemWrapper.getSubMenuWrapper, not the one passed in here.
        actionProvider.onPrepareSubMenu(menuItemWrapper.getSubMenuWrapper(subMenu));
    }

}
