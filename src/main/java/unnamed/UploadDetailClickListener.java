package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import red.shc.FolderDetailFragment;
import red.shc.FolderInfoDetailFragment;

/**
 * Opens the upload folder's info screen (FolderInfoDetailFragment) on the folder tab.
 */
public class UploadDetailClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public UploadDetailClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        openInfo(fragment, "uploadEntity", fragment.uploadEntity);
    }

    /** Closes the folder's sheet and opens the info screen of the folder entity given under its key. */
    public static void openInfo(FolderDetailFragment fragment, String entityKey, Parcelable entity) {
        fragment.confirmDialog.dismiss();
        try {
            FolderInfoDetailFragment info = new FolderInfoDetailFragment();
            Bundle args = new Bundle();
            args.putInt("up_down_request_code_identifier", fragment.requestType);
            args.putParcelable(entityKey, entity);
            if (fragment.getFolderDetailParse() != null) {
                args.putString("red.shc.upload.convert.status", fragment.getFolderDetailParse().getConvertStatus());
            }
            info.setArguments(args);
            fragment.mActivity.pushFragments("tab_folder_identifier", info, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
