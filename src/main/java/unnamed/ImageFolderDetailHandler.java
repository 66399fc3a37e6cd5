package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import red.shc.R;
import red.shc.adapter.ImageFolderDetailFullScreenAdapter;

/**
 * Handler of the full-screen pager: tells whether a photo was saved (1) or not (0).
 */
public class ImageFolderDetailHandler extends Handler {
    public final ImageFolderDetailFullScreenAdapter adapter;

    public ImageFolderDetailHandler(ImageFolderDetailFullScreenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        String text = adapter.activity.getString(msg.what == 1 ? R.string.detail_save_photo_success : R.string.detail_save_photo_failed);
        ImageFolderDetailFullScreenAdapter.showToast(adapter.activity, text, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }
}
