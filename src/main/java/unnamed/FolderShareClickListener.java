package unnamed;

import android.view.View;

import red.shc.AppConstant;
import red.shc.FolderDetailFragment;

/**
 * Share link of the folder sheet: closes the sheet and shares the folder's link, the server's
 * share template for the device language formatted with the folder password.
 */
public class FolderShareClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public FolderShareClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.dismiss();
        try {
            String password = fragment.requestType == AppConstant.DOWNLOAD_REQUEST ? fragment.downloadEntity.getTitleItem()
                    : fragment.uploadEntity.getTitleItem();
            String language = fragment.mContext.getResources().getConfiguration().locale.getLanguage();
            String link = fragment.getmUrlShareParser() == null ? "" : fragment.getmUrlShareParser().shareLink(language, password);
            ExtendClickListener.shareLink(fragment.mActivity, link);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
