package unnamed;

import android.os.Bundle;
import android.view.View;

import red.shc.AlbumVideoFragment;
import red.shc.AppConstant;
import red.shc.UploadFragment;

/**
 * Opens the video albums (folders holding videos) on the upload tab.
 */
public class UploadSecondaryClickListener implements View.OnClickListener {
	public final UploadFragment fragment;

	public UploadSecondaryClickListener(UploadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			AlbumVideoFragment albumFragment = new AlbumVideoFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("request_code_identifier", AppConstant.UPLOAD_VIDEO_GALLERY);
			bundle.putInt("up_down_request_code_identifier", AppConstant.UPLOAD_REQUEST);
			albumFragment.setArguments(bundle);
			fragment.mActivity.pushFragments("tab_upload_identifier", albumFragment, true, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
