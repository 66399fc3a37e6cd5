package unnamed;

import android.widget.Button;

import red.shc.FolderFragment;

/**
 * Dims the dialog button while it is held.
 */
public class DownloadDeleteTouchListener extends ButtonDimTouchListener {
    public final FolderFragment fragment;

    public DownloadDeleteTouchListener(FolderFragment fragment, Button button) {
        super(button);
        this.fragment = fragment;
    }
}
