package unnamed;

import android.app.Dialog;

import red.shc.FolderDetailFragment;

/**
 * Cancel of the delete-downloaded-files confirm: only closes the dialog.
 */
public class DownloadItemNegativeListener extends OptionCancelClickListener {
    public DownloadItemNegativeListener(FolderDetailFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }
}
