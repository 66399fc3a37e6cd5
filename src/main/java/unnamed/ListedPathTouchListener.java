package unnamed;

import android.widget.Button;

import red.shc.adapter.ImageFolderDetailFullScreenAdapter;

/**
 * Dims the button while it is held; the click listener does the work.
 */
public class ListedPathTouchListener extends ButtonDimTouchListener {
    public final ImageFolderDetailFullScreenAdapter adapter;

    public ListedPathTouchListener(ImageFolderDetailFullScreenAdapter adapter, Button button) {
        super(button);
        this.adapter = adapter;
    }
}
