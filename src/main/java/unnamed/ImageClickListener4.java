package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.CustomGalleryVideoFragment;
import red.shc.UploadSettingFragment;
import red.shc.model.VideoCustomEntity;

/**
 * The folder video picker's done button: the selected videos go to the upload settings.
 */
public class ImageClickListener4 implements View.OnClickListener {
	public final CustomGalleryVideoFragment fragment;

	public ImageClickListener4(CustomGalleryVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			if (fragment.adapter == null) {
				return;
			}
			ArrayList<VideoCustomEntity> selected = new ArrayList<VideoCustomEntity>();
			for (Object item : fragment.adapter.getmVideoEntity()) {
				if (((VideoCustomEntity) item).isSelected()) {
					selected.add((VideoCustomEntity) item);
				}
			}
			if (selected.isEmpty()) {
				return;
			}
			UploadSettingFragment settingFragment = new UploadSettingFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("request_code_identifier", AppConstant.UPLOAD_VIDEO_GALLERY);
			bundle.putParcelableArrayList("SelectedFiles", selected);
			bundle.putLong("upload_request_total_size_selected", fragment.adapter.totalSize);
			settingFragment.setArguments(bundle);
			fragment.mActivity.pushFragments("tab_upload_identifier", settingFragment, true, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
