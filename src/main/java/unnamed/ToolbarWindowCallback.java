/*
 * Window callback wrapper for a toolbar-backed action bar. For panel feature 0
 * (Window.FEATURE_OPTIONS_PANEL) it returns a blank View made with the toolbar's context in place
 * of the wrapped callback's panel view. On the first successful panel preparation it tells the
 * toolbar its menu is prepared and sets the host's flag so this happens only once.
 */
package unnamed;

import android.support.v7.view.WindowCallbackWrapper;
import android.view.Menu;
import android.view.View;
import android.view.Window;

public class ToolbarWindowCallback extends WindowCallbackWrapper {
    public final ToolbarMenuState host;

    public ToolbarWindowCallback(ToolbarMenuState host, Window.Callback delegate) {
        super(delegate);
        this.host = host;
    }

    @Override
    public View onCreatePanelView(int featureId) {
        View view;
        if (featureId == 0) {
            view = new View(this.host.decorToolbar.getContext());
        } else {
            view = super.onCreatePanelView(featureId);
        }
        return view;
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        boolean prepared = super.onPreparePanel(featureId, view, menu);
        // Only a successful prepare sets the flag. A false result leaves it unset, so a later
        // successful prepare still calls setMenuPrepared.
        if (prepared && !this.host.menuPrepared) {
            this.host.decorToolbar.setMenuPrepared();
            this.host.menuPrepared = true;
        }
        return prepared;
    }
}
