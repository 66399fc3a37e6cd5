package unnamed;

import android.widget.Button;

import red.shc.FolderDetailFragment;

/**
 * Dims the sheet button while it is held; the click listener does the work.
 */
public class FolderDetailDismissTouchListener extends ButtonDimTouchListener {
    public final FolderDetailFragment fragment;

    public FolderDetailDismissTouchListener(FolderDetailFragment fragment, Button button) {
        super(button);
        this.fragment = fragment;
    }
}
