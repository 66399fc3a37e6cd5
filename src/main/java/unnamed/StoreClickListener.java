package unnamed;

import android.view.View;

import red.shc.FolderInfoDetailFragment;
import red.shc.R;

/**
 * Copies the folder password to the clipboard.
 */
public class StoreClickListener implements View.OnClickListener {
    public final FolderInfoDetailFragment fragment;

    public StoreClickListener(FolderInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            String password = fragment.downloadEntity != null ? fragment.downloadEntity.getTitleItem()
                    : fragment.uploadEntity.getTitleItem();
            FolderInfoDetailFragment.copyToClipboard(fragment, password, fragment.mActivity.getString(R.string.copy_name_to_clipboard));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
