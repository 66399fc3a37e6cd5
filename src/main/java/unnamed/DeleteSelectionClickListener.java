package unnamed;

import android.view.Gravity;
import android.view.View;

import red.shc.AppConstant;
import red.shc.FolderDetailFragment;
import red.shc.R;

/**
 * Delete of the grid's selected files: an upload folder (26) asks where to delete them (server or
 * this device), a download folder (25) asks to confirm deleting the downloaded files.
 */
public class DeleteSelectionClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public DeleteSelectionClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.requestType == AppConstant.UPLOAD_REQUEST) {
            fragment.showOptionDialog(fragment.mActivity);
        } else if (fragment.requestType == AppConstant.DOWNLOAD_REQUEST) {
            fragment.confirmDelItemDownloadSelected(fragment.mActivity,
                    fragment.mActivity.getString(R.string.folder_detail_delete_title),
                    fragment.mActivity.getString(R.string.folder_detail_delete_message),
                    fragment.mActivity.getString(R.string.folder_detail_delete_ok),
                    fragment.mActivity.getString(R.string.folder_detail_delete_cancel),
                    Gravity.CENTER, Gravity.CENTER);
        }
    }
}
