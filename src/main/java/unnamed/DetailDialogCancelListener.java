package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.adapter.ImageFolderDetailFullScreenAdapter;

/**
 * Cancel of the photo action sheet: only closes it.
 */
public class DetailDialogCancelListener implements View.OnClickListener {
    public final ImageFolderDetailFullScreenAdapter adapter;
    public final Dialog dialog;

    public DetailDialogCancelListener(ImageFolderDetailFullScreenAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
