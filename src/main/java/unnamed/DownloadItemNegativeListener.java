package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.FolderDetailFragment;

/**
 * Cancel of the delete-downloaded-files confirm: only closes the dialog.
 */
public class DownloadItemNegativeListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;
    public final Dialog dialog;

    public DownloadItemNegativeListener(FolderDetailFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
