package unnamed;

import android.os.Bundle;
import android.view.View;

import red.shc.AlbumFragment;
import red.shc.AppConstant;
import red.shc.UploadFragment;

/**
 * Opens the photo albums on the upload tab.
 */
public class UploadPrimaryClickListener implements View.OnClickListener {
	public final UploadFragment fragment;

	public UploadPrimaryClickListener(UploadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			AlbumFragment albumFragment = new AlbumFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("request_code_identifier", AppConstant.UPLOAD_PHOTO_GALLERY);
			bundle.putInt("up_down_request_code_identifier", AppConstant.UPLOAD_REQUEST);
			albumFragment.setArguments(bundle);
			fragment.mActivity.pushFragments("tab_upload_identifier", albumFragment, true, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
