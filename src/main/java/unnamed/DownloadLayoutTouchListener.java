package unnamed;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the download notification row: dims the row while it is held; the click goes on to the row's click
 * listener.
 */
public class DownloadLayoutTouchListener extends ViewDimTouchListener {
    public final MyPageSettingsFragment fragment;

    public DownloadLayoutTouchListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
