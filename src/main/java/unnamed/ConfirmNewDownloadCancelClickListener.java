package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.FolderFragment;
import red.shc.model.DownloadEntity;

/**
 * Closes the "download the new files?" dialog without a request.
 */
public class ConfirmNewDownloadCancelClickListener implements View.OnClickListener {
    public final FolderFragment fragment;
    public final Dialog dialog;
    public final DownloadEntity entity;

    public ConfirmNewDownloadCancelClickListener(FolderFragment fragment, Dialog dialog, DownloadEntity entity) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
