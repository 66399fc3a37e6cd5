package unnamed;

import android.content.DialogInterface;

import red.shc.ChatBoxFragment;

/**
 * Cancelling the photo upload dialog closes it.
 */
public class UploadCancelListener implements DialogInterface.OnCancelListener {
    public final ChatBoxFragment fragment;

    public UploadCancelListener(ChatBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.popUpload();
    }
}
