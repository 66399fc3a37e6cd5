package unnamed;

import android.widget.Button;

import red.shc.FolderInfoDetailFragment;

/**
 * Dims the confirm dialog's button while it is held; the click listener does the work.
 */
public class ExpiryConfirmTouchListener extends ButtonDimTouchListener {
    public final FolderInfoDetailFragment fragment;

    public ExpiryConfirmTouchListener(FolderInfoDetailFragment fragment, Button button) {
        super(button);
        this.fragment = fragment;
    }
}
