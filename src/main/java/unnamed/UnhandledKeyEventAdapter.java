/*
 * Bridges the platform unhandled-key listener, available from API 28, to a ViewCompat compat
 * listener. Each event is forwarded unchanged, and the compat listener's boolean result, whether
 * it consumed the event, is returned.
 */
package unnamed;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.View;

@RequiresApi(Build.VERSION_CODES.P)
public class UnhandledKeyEventAdapter implements View.OnUnhandledKeyEventListener {
    /**
     * This field is not final, so it can be swapped, and a null value makes onUnhandledKeyEvent
     * throw.
     */
    public ViewCompat.OnUnhandledKeyEventListenerCompat compatListener;

    public UnhandledKeyEventAdapter(ViewCompat.OnUnhandledKeyEventListenerCompat compatListener) {
        this.compatListener = compatListener;
    }

    @Override
    public boolean onUnhandledKeyEvent(View view, KeyEvent event) {
        return compatListener.onUnhandledKeyEvent(view, event);
    }
}
