package unnamed;

import android.os.Handler;
import android.os.Message;

import red.shc.FolderDetailFullScreenActivity;

/**
 * Handler of the folder's full-screen viewer: message 1 (a violation report was stored) closes the
 * viewer, so the folder detail opens the report screen.
 */
public class FullScreenHandler extends Handler {
    public final FolderDetailFullScreenActivity activity;

    public FullScreenHandler(FolderDetailFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.finish();
        }
    }
}
