package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.CustomGalleryVideoFragment;
import red.shc.R;

/**
 * UI messages of the folder video picker: 1900 shows and 2015 hides the loading bar; 5 carries the
 * selected count, shown in the title, and shows the done button once something is selected.
 */
public class GalleryHandler2 extends Handler {
	public final CustomGalleryVideoFragment fragment;

	public GalleryHandler2(CustomGalleryVideoFragment fragment) {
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
			case AppConstant.NOTIF_VIDEO_NUMBER_SELECTED:
				int count = msg.getData().getInt("totalSelected");
				fragment.titleView.setText(fragment.mActivity.getString(R.string.upload_selected_count, count));
				fragment.actionImageView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
