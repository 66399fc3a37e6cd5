/*
 * Lets FocusStrategy walk a SparseArrayCompat of accessibility nodes by position rather than by
 * key.
 */
package unnamed;

import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.FocusStrategy;

public final class SparseArrayAdapter implements FocusStrategy.CollectionAdapter<SparseArrayCompat<AccessibilityNodeInfoCompat>, AccessibilityNodeInfoCompat> {
    @Override
    public AccessibilityNodeInfoCompat get(SparseArrayCompat<AccessibilityNodeInfoCompat> collection, int index) {
        // The index is positional, from 0 to size - 1. With keys 5 and 9, index 1 returns the node
        // stored under key 9.
        return collection.valueAt(index);
    }

    @Override
    public int size(SparseArrayCompat<AccessibilityNodeInfoCompat> collection) {
        return collection.size();
    }
}
