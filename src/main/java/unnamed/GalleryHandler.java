package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.CustomGalleryFragment;
import red.shc.R;

/**
 * UI messages of the grid picker: 1900 shows and 2015 hides the loading bar; 4 (photos) and 5
 * (videos) carry the selected count, shown next to the done button, which appears once something is
 * selected.
 */
public class GalleryHandler extends Handler {
	public final CustomGalleryFragment fragment;

	public GalleryHandler(CustomGalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1900:
				fragment.showLoading();
				break;
			case 2015:
				fragment.dismissLoading();
				break;
			case AppConstant.NOTIF_PHOTO_NUMBER_SELECTED:
			case AppConstant.NOTIF_VIDEO_NUMBER_SELECTED:
				int count = msg.getData().getInt("totalSelected");
				fragment.messageView.setText(fragment.mActivity.getString(R.string.upload_selected_count, count));
				fragment.emptyImageView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
