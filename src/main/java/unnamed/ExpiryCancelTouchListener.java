package unnamed;

import android.widget.Button;

import red.shc.FolderInfoDetailFragment;

/**
 * Dims the confirm dialog's button while it is held; the click listener does the work.
 */
public class ExpiryCancelTouchListener extends ButtonDimTouchListener {
    public final FolderInfoDetailFragment fragment;
    public final Button otherButton;

    public ExpiryCancelTouchListener(FolderInfoDetailFragment fragment, Button button, Button otherButton) {
        super(button);
        this.fragment = fragment;
        this.otherButton = otherButton;
    }
}
