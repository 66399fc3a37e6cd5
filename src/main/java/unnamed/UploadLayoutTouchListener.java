package unnamed;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the upload notification row: dims the row while it is held; the click goes on to the row's click
 * listener.
 */
public class UploadLayoutTouchListener extends ViewDimTouchListener {
    public final MyPageSettingsFragment fragment;

    public UploadLayoutTouchListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
