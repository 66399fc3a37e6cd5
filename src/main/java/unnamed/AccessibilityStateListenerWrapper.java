/*
 * Adapts a support-library accessibility-state listener to the framework listener interface and
 * forwards each state change to it. Equality and hash code come only from the wrapped listener, so
 * two wrappers around the same listener compare equal and hash alike.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.view.accessibility.AccessibilityManagerCompat;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityStateListenerWrapper implements AccessibilityManager.AccessibilityStateChangeListener {

    public AccessibilityManagerCompat.AccessibilityStateChangeListener delegate;

    public AccessibilityStateListenerWrapper(@NonNull AccessibilityManagerCompat.AccessibilityStateChangeListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // An exact class match rather than instanceof, so an instance of a subclass never equals a
        // plain wrapper.
        if (obj == null || AccessibilityStateListenerWrapper.class != obj.getClass()) {
            return false;
        }

        AccessibilityStateListenerWrapper that = (AccessibilityStateListenerWrapper) obj;

        return delegate.equals(that.delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        delegate.onAccessibilityStateChanged(enabled);
    }
}
