/*
 * Handles the upload button of a folder detail screen: closes the confirm dialog, builds the
 * arguments for a new AlbumFragment from the folder's upload entity and request type, switches the
 * activity to the upload tab, and pushes the fragment there.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import red.shc.AlbumFragment;
import red.shc.AppConstant;
import red.shc.FolderDetailFragment;

public class FolderDetailUploadClickListener implements View.OnClickListener {

	public final FolderDetailFragment folder;

	public FolderDetailUploadClickListener(FolderDetailFragment folder) {
		this.folder = folder;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed outside the try, so it goes away even if building the fragment
		// fails.
		folder.confirmDialog.dismiss();
		try {
			folder.mActivity.mStacks.get(folder.mActivity
					.getmCurrentTab()).size();

			AlbumFragment fragment1 = new AlbumFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("red.shc.upload.number.key.to.download",
					folder.uploadEntity.getNumberKeyForDownload());
			bundle.putInt("up_down_request_code_identifier",
					folder.requestType);
			bundle.putString("password.folder.name",
					folder.uploadEntity.getTitleItem());
			// When no folder detail parse is present, the remaining free download time is passed
			// as "0".
			bundle.putString(
					"red.shc.time.download.remain",
					folder.getFolderDetailParse() != null ? folder
							.getFolderDetailParse().getTimeFreeDowloadRemain()
							: "0");
			bundle.putString("red.shc.free.download.time",
					folder.uploadEntity.getLimitKeyTime());
			bundle.putString("red.shc.upload.time",
					folder.uploadEntity.getDateTime());
			bundle.putString("red.shc.upload.total.point",
					folder.uploadEntity.getPointTotal());
			bundle.putString("red.shc.upload.total.download",
					folder.uploadEntity.getDownloadTotal());

			// The first matching branch wins: entity type 0 gives photo, then folder uploadType 0
			// or 8 gives photo, then entity type 1 or uploadType 1 or 9 gives video. Example:
			// entity type 1 with uploadType 8 picks photo. If none match, no request code is put
			// in the bundle.
			if (folder.uploadEntity.getUploadType() == 0) {
				bundle.putInt("request_code_identifier", AppConstant.UPLOAD_PHOTO_GALLERY);
			} else if (folder.uploadType == 0 || folder.uploadType == 8) {
				bundle.putInt("request_code_identifier", AppConstant.UPLOAD_PHOTO_GALLERY);
			} else if (folder.uploadEntity.getUploadType() == 1
					|| folder.uploadType == 1 || folder.uploadType == 9) {
				bundle.putInt("request_code_identifier", AppConstant.UPLOAD_VIDEO_GALLERY);
			}
			fragment1.setArguments(bundle);
			// The tab index and the current tab tag are both set to upload before the fragment is
			// pushed on the "tab_upload_identifier" stack.
			folder.mActivity.setCurrentTab(AppConstant.TAB_UPLOAD_IDX);
			folder.mActivity
					.setmCurrentTab("tab_upload_identifier");
			folder.mActivity.pushFragments(
					"tab_upload_identifier", fragment1, true, true);
		} catch (Exception e2) {
			// Any failure is only printed, leaving the current screen in place with the dialog
			// already closed.
			e2.printStackTrace();
		}
	}
}
