/*
 * Adapts an AccessibilityDelegateCompat to the platform View.AccessibilityDelegate type so it can
 * be set on a plain View. Each callback is forwarded unchanged to the held compat object, with two
 * exceptions. Node info is wrapped in AccessibilityNodeInfoCompat before it is passed on. The node
 * provider that comes back is unwrapped from its compat holder. The compat reference is the only
 * state, so all behaviour comes from that delegate.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityNodeProviderCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

public final class AccessibilityDelegateWrapper
        extends View.AccessibilityDelegate {

    /**
     * The compat delegate that every override forwards to; set once in the constructor.
     */
    public final AccessibilityDelegateCompat compat;

    public AccessibilityDelegateWrapper(AccessibilityDelegateCompat accessibilityDelegateCompat) {
        compat = accessibilityDelegateCompat;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        return compat.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    @RequiresApi(16)
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        // The compat delegate may return null, meaning it supplies no node provider; null is then
        // returned as is instead of being unwrapped.
        AccessibilityNodeProviderCompat providerCompat =
                compat.getAccessibilityNodeProvider(view);
        if (providerCompat != null) {
            // getProvider returns Object, so it is cast back to the platform provider type, which
            // exists from API 16 as the annotation requires.
            return (AccessibilityNodeProvider) providerCompat.getProvider();
        } else {
            return null;
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        compat.onInitializeAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        // The platform node is wrapped so the compat delegate receives the type its API takes.
        compat.onInitializeAccessibilityNodeInfo(view, AccessibilityNodeInfoCompat.wrap(accessibilityNodeInfo));
    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        compat.onPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        return compat.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle args) {
        return compat.performAccessibilityAction(view, action, args);
    }

    @Override
    public void sendAccessibilityEvent(View view, int eventType) {
        compat.sendAccessibilityEvent(view, eventType);
    }

    @Override
    public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        compat.sendAccessibilityEventUnchecked(view, accessibilityEvent);
    }
}
