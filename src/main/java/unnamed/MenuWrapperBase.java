/*
 * Maps support-library menu items and submenus to wrappers made by MenuWrapperFactory, caching
 * each wrapper so the same source object always gets back the same wrapper instance. Objects that
 * are not support types are returned unchanged and are not cached.
 */
package unnamed;

import android.content.Context;
import android.support.v4.internal.view.SupportMenuItem;
import android.support.v4.internal.view.SupportSubMenu;
import android.support.v4.util.ArrayMap;
import android.support.v7.view.menu.MenuWrapperFactory;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Map;

public abstract class MenuWrapperBase extends MenuWrapper {
    public final Context context;
    public Map menuItemMap;
    public Map subMenuMap;

    public MenuWrapperBase(Context context, Object object) {
        super(object);
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            // The map is created on the first support item, so menus without any allocate no map.
            if (this.menuItemMap == null) {
                this.menuItemMap = new ArrayMap();
            }
            // The lookup and the store use the same object as the key, so repeat calls hit the
            // cache. On a miss, the factory is called once and its result is remembered.
            MenuItem w = (MenuItem) this.menuItemMap.get(menuItem);
            if (w == null) {
                w = MenuWrapperFactory.wrapSupportMenuItem(this.context, supportMenuItem);
                this.menuItemMap.put(supportMenuItem, w);
            }
            menuItem = w;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            // Submenus have their own lazily created map, separate from the item map.
            if (this.subMenuMap == null) {
                this.subMenuMap = new ArrayMap();
            }
            SubMenu subMenu2 = (SubMenu) this.subMenuMap.get(supportSubMenu);
            if (subMenu2 == null) {
                subMenu2 = MenuWrapperFactory.wrapSupportSubMenu(this.context, supportSubMenu);
                this.subMenuMap.put(supportSubMenu, subMenu2);
            }
            return subMenu2;
        }
        // Platform submenus are passed through as-is, with no wrapper and no cache entry.
        return subMenu;
    }
}
