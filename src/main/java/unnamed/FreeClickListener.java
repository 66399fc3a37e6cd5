package unnamed;

import android.view.View;

import red.shc.FolderInfoDetailFragment;
import red.shc.R;

/**
 * Copies the folder's share link (the server's template for the device language, with the password) to the clipboard.
 */
public class FreeClickListener implements View.OnClickListener {
    public final FolderInfoDetailFragment fragment;

    public FreeClickListener(FolderInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            String password = fragment.downloadEntity != null ? fragment.downloadEntity.getTitleItem()
                    : fragment.uploadEntity.getTitleItem();
            String language = fragment.mContext.getResources().getConfiguration().locale.getLanguage();
            String link = fragment.getmUrlShareParser() == null ? "" : fragment.getmUrlShareParser().shareLink(language, password);
            FolderInfoDetailFragment.copyToClipboard(fragment, link, fragment.mActivity.getString(R.string.copy_link_to_clipboard));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
