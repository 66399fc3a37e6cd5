package unnamed;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the convert notification row: dims the row while it is held; the click goes on to the row's click
 * listener.
 */
public class ConvertLayoutTouchListener extends ViewDimTouchListener {
    public final MyPageSettingsFragment fragment;

    public ConvertLayoutTouchListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
