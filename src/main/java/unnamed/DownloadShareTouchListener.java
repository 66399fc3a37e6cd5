package unnamed;

import android.widget.Button;

import red.shc.FolderFragment;

/**
 * Dims the dialog button while it is held.
 */
public class DownloadShareTouchListener extends ButtonDimTouchListener {
    public final FolderFragment fragment;

    public DownloadShareTouchListener(FolderFragment fragment, Button button) {
        super(button);
        this.fragment = fragment;
    }
}
