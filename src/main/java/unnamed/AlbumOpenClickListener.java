/*
 * Click handler that dismisses the fragment's confirmation dialog and opens an AlbumFragment on
 * the upload tab. The arguments come from the fragment's download entry, its request type and its
 * parsed folder details. The arguments Bundle is built completely before the tab is switched and
 * the fragment is pushed. Any exception stops the navigation but leaves the dialog closed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.Stack;

import red.shc.AlbumFragment;
import red.shc.AppConstant;
import red.shc.FolderDetailFragment;

public class AlbumOpenClickListener implements
        View.OnClickListener {

    public final FolderDetailFragment fragment;

    public AlbumOpenClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the try block, so it closes even when the rest of the
        // handler throws.
        fragment.confirmDialog.dismiss();
        try {

            ((Stack) fragment.mActivity.mStacks.get(fragment.mActivity.getmCurrentTab())).size();
            AlbumFragment albumFragment = new AlbumFragment();
            Bundle args = new Bundle();
            args.putInt("red.shc.upload.number.key.to.download", fragment.downloadEntity.getNumberKeyForDownload());
            args.putInt("up_down_request_code_identifier", fragment.requestType);

            args.putString("password.folder.name", fragment.downloadEntity.getTitleItem());
            // Falls back to the string "0" when the folder detail has not been parsed yet.
            args.putString("red.shc.time.download.remain", fragment.getFolderDetailParse() != null ? fragment.getFolderDetailParse().getTimeFreeDowloadRemain() : "0");
            args.putString("red.shc.free.download.time", fragment.downloadEntity.getLimitKeyTime());
            args.putString("red.shc.upload.time", fragment.downloadEntity.getUploadedTime());
            // The photo test runs first, so mixed values resolve to photo; for example, download
            // type 0 with upload type 9 gives UPLOAD_PHOTO_GALLERY. When neither branch matches,
            // "request_code_identifier" is left out of the arguments.
            if (fragment.downloadEntity.getDownloadType() == 0 || fragment.uploadType == 0 || fragment.uploadType == 8) {
                args.putInt("request_code_identifier", AppConstant.UPLOAD_PHOTO_GALLERY);
            } else if (fragment.downloadEntity.getDownloadType() == 1 || fragment.uploadType == 1 || fragment.uploadType == 9) {
                args.putInt("request_code_identifier", AppConstant.UPLOAD_VIDEO_GALLERY);
            }

            albumFragment.setArguments(args);
            // The current tab is switched and renamed before the push, so the new fragment goes
            // onto the upload tab's stack.
            fragment.mActivity.setCurrentTab(AppConstant.TAB_UPLOAD_IDX);
            fragment.mActivity.setmCurrentTab("tab_upload_identifier");
            fragment.mActivity.pushFragments("tab_upload_identifier", albumFragment, true, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
