package unnamed;

import red.shc.FolderInfoDetailFragment;

/**
 * Dims the info screen's button while it is held; the click listener does the work.
 */
public class FreeTouchListener extends ViewDimTouchListener {
    public final FolderInfoDetailFragment fragment;

    public FreeTouchListener(FolderInfoDetailFragment fragment) {
        this.fragment = fragment;
    }
}
