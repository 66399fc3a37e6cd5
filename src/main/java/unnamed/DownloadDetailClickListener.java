package unnamed;

import android.os.Bundle;
import android.view.View;

import red.shc.FolderDetailFragment;
import red.shc.FolderInfoDetailFragment;

/**
 * Opens the download folder's info screen (FolderInfoDetailFragment) on the folder tab; the screen
 * counts both times down from the folder's own times, as for an upload.
 */
public class DownloadDetailClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public DownloadDetailClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.dismiss();
        try {
            FolderInfoDetailFragment info = new FolderInfoDetailFragment();
            Bundle args = new Bundle();
            args.putInt("up_down_request_code_identifier", fragment.requestType);
            args.putParcelable("downloadEntity", fragment.downloadEntity);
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
