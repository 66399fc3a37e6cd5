package unnamed;

import red.shc.FolderInfoDetailFragment;

/**
 * Dims the info screen's button while it is held; the click listener does the work.
 */
public class PauseTouchListener extends ViewDimTouchListener {
    public final FolderInfoDetailFragment fragment;

    public PauseTouchListener(FolderInfoDetailFragment fragment) {
        this.fragment = fragment;
    }
}
