/*
 * LifecycleOwner whose lifecycle is the fragment's view lifecycle registry. The first getLifecycle
 * call creates that registry, owned by the fragment's mViewLifecycleOwner, and stores it on the
 * fragment, so later calls share one instance.
 */
package unnamed;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.support.v4.app.Fragment;

public class FragmentLifecycleOwner implements LifecycleOwner {
    public final Fragment fragment;

    public FragmentLifecycleOwner(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Lifecycle getLifecycle() {
        Fragment current = this.fragment;
        if (current.mViewLifecycleRegistry == null) {
            current.mViewLifecycleRegistry = new LifecycleRegistry(this.fragment.mViewLifecycleOwner);
        }
        return this.fragment.mViewLifecycleRegistry;
    }
}
