package unnamed;

import android.view.View;

import red.shc.FolderDetailFragment;

/**
 * Cancel of the download folder's action sheet: closes the sheet.
 */
public class DownloadCancelClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public DownloadCancelClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.dismiss();
    }
}
