package unnamed;

import android.view.View;

import red.shc.adapter.ImageFolderDetailFullScreenAdapter;

/**
 * Close button of the folder's full-screen viewer.
 */
public class ImageFolderButtonClickListener implements View.OnClickListener {
    public final ImageFolderDetailFullScreenAdapter adapter;

    public ImageFolderButtonClickListener(ImageFolderDetailFullScreenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.finish();
    }
}
