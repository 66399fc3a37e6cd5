package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.FolderFragment;

/**
 * Closes the delete confirm and leaves the downloads' select mode.
 */
public class DialogDismissClickListener implements View.OnClickListener {
    public final FolderFragment fragment;
    public final Dialog dialog;

    public DialogDismissClickListener(FolderFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.endDownloadSelection();
    }
}
