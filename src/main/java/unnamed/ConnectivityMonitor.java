/*
 * Tracks network connectivity for an overlay host: the constructor records the checker's current
 * state, and the receiver and filter fields are assigned from outside, so unregister only acts
 * once a receiver has been set.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.annotation.VisibleForTesting;

@VisibleForTesting
public final class ConnectivityMonitor {

    public final ActionModeOverlay host;
    public NetworkChecker checker;
    public boolean connected;
    public BroadcastReceiver receiver;
    public IntentFilter intentFilter;

    public ConnectivityMonitor(ActionModeOverlay host, NetworkChecker checker) {
        this.host = host;
        this.checker = checker;
        this.connected = checker.isConnected();
    }

    // Removes the registered receiver from the host's context, if there is one.
    public void unregister() {
        if(receiver != null) {
            host.context.unregisterReceiver(receiver);
            // Clearing the field turns a second unregister call into a no-op instead of
            // unregistering the same receiver twice.
            receiver = null;
        }
    }
}
