package unnamed;

import android.view.Gravity;
import android.view.View;

import red.shc.FolderFragment;
import red.shc.R;

/**
 * Asks before the selected downloads are deleted from the device; the dialog's OK posts message 55.
 */
public class EmptyStateClickListener implements View.OnClickListener {
    public final FolderFragment fragment;

    public EmptyStateClickListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectedPosition < 1) {
            return;
        }
        fragment.confirmDelItemDownloadSelected(fragment.mActivity,
                fragment.mActivity.getString(R.string.folder_delete_downloads_title),
                String.format(fragment.mActivity.getString(R.string.folder_delete_downloads_message), fragment.selectedPosition),
                fragment.mActivity.getString(R.string.folder_dialog_ok),
                fragment.mActivity.getString(R.string.folder_dialog_cancel),
                Gravity.CENTER, Gravity.CENTER);
    }
}
