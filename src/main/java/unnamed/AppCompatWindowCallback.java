package unnamed;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegateImpl$PanelFeatureState;
import android.support.v7.view.SupportActionModeWrapper$CallbackWrapper;
import android.support.v7.view.WindowCallbackWrapper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import java.util.List;

/**
 * Wraps the window callback so the delegate can handle keys, panels and action modes before or
 * instead of the wrapped callback.
 */
public class AppCompatWindowCallback extends WindowCallbackWrapper {

    public final ActionModeOverlay delegate;

    public AppCompatWindowCallback(ActionModeOverlay delegate, Window.Callback wrapped) {
        super(wrapped);
        this.delegate = delegate;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The delegate sees the key first. The wrapped callback gets it only when the delegate
        // returns false.
        return delegate.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        // The order is the wrapped callback, then the action bar, then an already prepared panel,
        // then the options panel prepared on demand. Each stops the chain once it handles the
        // shortcut.
        if (super.dispatchKeyShortcutEvent(event)) {
            return true;
        }
        int keyCode = event.getKeyCode();
        delegate.ensureActionBar();
        ActionBar actionBar = delegate.actionBar;
        if (actionBar != null && actionBar.onKeyShortcut(keyCode, event)) {
            return true;
        }
        AppCompatDelegateImpl$PanelFeatureState preparedPanel = delegate.preparedPanel;
        if (preparedPanel != null
                && delegate.performPanelShortcut(preparedPanel, event.getKeyCode(), event, 1)) {
            // preparedPanel is read again here instead of using the local, so a value changed
            // during the shortcut call is respected.
            if (delegate.preparedPanel != null) {
                delegate.preparedPanel.l = true;
            }
            return true;
        }
        if (delegate.preparedPanel == null) {
            // No panel is prepared yet, so prepare the options panel and try the shortcut on it
            AppCompatDelegateImpl$PanelFeatureState panel =
                    delegate.getPanelState(Window.FEATURE_OPTIONS_PANEL);
            delegate.preparePanel(panel, event);
            boolean handled = delegate.performPanelShortcut(panel, event.getKeyCode(), event, 1);
            panel.k = false;
            return handled;
        }
        return false;
    }

    @Override
    public void onContentChanged() {
        // We purposely do not do anything here
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // We only need to intercept the Menu if it isn't a MenuBuilder menu since AppCompat
        // only needs to work with MenuBuilder
        return (featureId != Window.FEATURE_OPTIONS_PANEL || menu instanceof MenuBuilder)
                && super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        super.onMenuOpened(featureId, menu);
        // 108 is the support action bar feature
        if (featureId == 108) {
            delegate.ensureActionBar();
            ActionBar actionBar = delegate.actionBar;
            if (actionBar != null) {
                actionBar.dispatchMenuVisibilityChanged(true);
            }
        }
        // This reports true regardless of what super returned.
        return true;
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
        // 108 is the support action bar feature
        if (featureId == 108) {
            delegate.ensureActionBar();
            ActionBar actionBar = delegate.actionBar;
            if (actionBar != null) {
                actionBar.dispatchMenuVisibilityChanged(false);
            }
        } else if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            AppCompatDelegateImpl$PanelFeatureState panel = delegate.getPanelState(featureId);
            if (panel.m) {
                delegate.closePanel(panel, false);
            }
        }
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        final MenuBuilder mb = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;

        if (featureId == Window.FEATURE_OPTIONS_PANEL && mb == null) {
            // If this panel is for the menu, but the panel isn't a MenuBuilder, we'll ignore it
            return false;
        }

        if (mb != null) {
            // The override is on only for the duration of the super call and is switched off again
            // afterwards.
            mb.setOverrideVisibleItems(true);
        }

        final boolean handled = super.onPreparePanel(featureId, view, menu);

        if (mb != null) {
            mb.setOverrideVisibleItems(false);
        }

        return handled;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onProvideKeyboardShortcuts(List data, Menu menu, int deviceId) {
        final MenuBuilder panelMenu =
                delegate.getPanelState(Window.FEATURE_OPTIONS_PANEL).h;
        if (panelMenu != null) {
            // The menu associated with the panel was opened so we should use it to generate the
            // shortcuts data.
            super.onProvideKeyboardShortcuts(data, panelMenu, deviceId);
        } else {
            super.onProvideKeyboardShortcuts(data, menu, deviceId);
        }
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23+, we can rely on the underlying window's support of a call to
            // onWindowStartingActionMode() with the TYPE_FLOATING type, so we don't try to
            // intercept here
            return null;
        } else if (delegate.handleNativeActionModes) {
            // Below API 23 with handleNativeActionModes on, every request goes through the support
            // action mode. Otherwise the platform handles it.
            return startWrappedActionMode(callback);
        } else {
            return super.onWindowStartingActionMode(callback);
        }
    }

    @RequiresApi(23)
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // Modes other than TYPE_PRIMARY, or any mode with handleNativeActionModes off, go to super
        // unchanged.
        if (delegate.handleNativeActionModes && type == ActionMode.TYPE_PRIMARY) {
            // We only want to spoof the Action Mode for on-screen usage. This is due to the fact
            // that the global TYPE_FLOATING method available on API 23+ is only used for
            // text selection contextual Action Modes
            return startWrappedActionMode(callback);
        }
        // Else, let super do what it needs to
        return super.onWindowStartingActionMode(callback, type);
    }

    /**
     * AppCompat overloads the ActionMode class, so we need to spoof it. We create a Compat
     * wrapper and spoof the underlying ActionMode.
     */
    public final ActionMode startWrappedActionMode(ActionMode.Callback callback) {
        // The callback is wrapped so the caller's framework callback drives the support mode. If
        // the support mode did not start, this returns null.
        SupportActionModeWrapper$CallbackWrapper
                callbackWrapper = new SupportActionModeWrapper$CallbackWrapper(delegate.context,
                callback);
        android.support.v7.view.ActionMode sam = delegate.startSupportActionMode(
                callbackWrapper);
        if (sam != null) {
            return callbackWrapper.getActionModeWrapper(sam);
        }
        return null;
    }
}
