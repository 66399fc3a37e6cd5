package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.FolderFragment;
import red.shc.model.DownloadEntity;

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
        for (DownloadEntity entity : fragment.downloadEntries) {
            entity.setSelected(false);
        }
        fragment.selectedPosition = 0;
        if (fragment.downloadAdapter != null) {
            fragment.downloadAdapter.setNumberSelected(0);
            fragment.downloadAdapter.setDeleteAction(false);
            fragment.downloadAdapter.notifyDataSetChanged();
        }
    }
}
