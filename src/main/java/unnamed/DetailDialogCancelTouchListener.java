package unnamed;

import android.widget.Button;

import red.shc.adapter.ImageFolderDetailFullScreenAdapter;

/**
 * Dims the button while it is held; the click listener does the work.
 */
public class DetailDialogCancelTouchListener extends ButtonDimTouchListener {
    public final ImageFolderDetailFullScreenAdapter adapter;

    public DetailDialogCancelTouchListener(ImageFolderDetailFullScreenAdapter adapter, Button button) {
        super(button);
        this.adapter = adapter;
    }
}
