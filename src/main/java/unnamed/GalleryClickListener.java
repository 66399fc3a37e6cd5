package unnamed;

import android.os.Bundle;
import android.view.View;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import red.shc.AppConstant;
import red.shc.CustomGalleryFragment;
import red.shc.FolderFragment;
import red.shc.UploadSettingFragment;
import red.shc.model.AlbumEntity;
import red.shc.model.UploadEntity;
import red.shc.model.VideoCustomEntity;
import red.shc.model.VideoEntity;

/**
 * The grid's done button. The selected files go to the upload settings; when the gallery was opened
 * to add files to an existing folder, they go straight to that folder's upload on the folder tab.
 */
public class GalleryClickListener implements View.OnClickListener {
	public final CustomGalleryFragment fragment;

	public GalleryClickListener(CustomGalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			ArrayList selected = new ArrayList();
			long totalSize = 0;
			if (fragment.requestCode == AppConstant.UPLOAD_PHOTO_GALLERY && fragment.imageAdapter != null) {
				for (AlbumEntity entity : fragment.imageAdapter.getmAlbumEntity()) {
					if (entity.isSelected()) {
						selected.add(entity);
					}
				}
			} else if (fragment.requestCode == AppConstant.UPLOAD_VIDEO_GALLERY && fragment.videoAdapter != null) {
				// The settings screen reads videos as VideoCustomEntity.
				for (Object item : fragment.videoAdapter.getmVideoEntity()) {
					VideoEntity entity = (VideoEntity) item;
					if (entity.isSelected()) {
						selected.add(new VideoCustomEntity(entity.getVideoId(), entity.getThumbnailPath(), entity.getVideoPath(), entity.getDuration(), true));
					}
				}
				totalSize = fragment.videoAdapter.totalSize;
			}
			if (selected.isEmpty()) {
				return;
			}
			if (fragment.folderName != null) {
				addToFolder(selected);
				return;
			}
			UploadSettingFragment settingFragment = new UploadSettingFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("request_code_identifier", fragment.requestCode);
			bundle.putParcelableArrayList("SelectedFiles", selected);
			if (fragment.requestCode == AppConstant.UPLOAD_VIDEO_GALLERY) {
				bundle.putLong("upload_request_total_size_selected", totalSize);
			}
			settingFragment.setArguments(bundle);
			fragment.mActivity.pushFragments("tab_upload_identifier", settingFragment, true, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queues the files as an upload to the folder the gallery was opened for, with the folder's
	 * password, key time and keys, and shows it on the folder tab, merged into the folder's row.
	 */
	public void addToFolder(ArrayList selected) {
		ArrayList paths = new ArrayList();
		ArrayList thumbnails = new ArrayList();
		String videoPath = "";
		for (Object item : selected) {
			if (item instanceof AlbumEntity) {
				paths.add(((AlbumEntity) item).getPhotoPath());
			} else {
				VideoCustomEntity video = (VideoCustomEntity) item;
				paths.add(video.getVideoPath());
				thumbnails.add(StringUtils.nullToEmpty(video.getThumbnailPath()));
				if (videoPath.length() == 0) {
					videoPath = video.getVideoPath();
				}
			}
		}
		String thumbnail = fragment.requestCode == AppConstant.UPLOAD_VIDEO_GALLERY ? (String) thumbnails.get(0) : (String) paths.get(0);
		String uploadTime = StringUtils.isEmptyOrNull(fragment.uploadTime)
				? DateUtils.getTodayDateString("yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Japan"), Locale.JAPAN)
				: fragment.uploadTime;
		// The folder's storage time is not handed to the gallery: the settings screen's default is sent, and the
		// merge with the folder's row keeps the folder's own.
		UploadEntity uploadEntity = new UploadEntity(0, "" + StringUtils.randomIntInBetween(10, 999), thumbnail, videoPath,
				fragment.folderName, uploadTime, fragment.totalDownload, fragment.totalPoint,
				fragment.freeDownloadTime, "335:59", -1, 0, fragment.requestCode,
				thumbnails, paths, new ArrayList(), fragment.numberKeyToDownload);

		boolean folderExists = fragment.mActivity.tabExistsInStack("tab_folder_identifier");
		Bundle bundle = new Bundle();
		bundle.putInt("up_down_request_code_identifier", AppConstant.UPLOAD_REQUEST);
		bundle.putInt("request_code_identifier", fragment.requestCode);
		bundle.putBoolean("tabExistsInStack", folderExists);
		bundle.putParcelable("uploadEntity", uploadEntity);
		bundle.putString("red.shc.time.download.remain", "0");
		while (fragment.mActivity.tabExistsInStackBySize("tab_upload_identifier") > 1) {
			fragment.mActivity.popFragments("tab_upload_identifier", false, false);
		}
		if (folderExists) {
			while (fragment.mActivity.tabExistsInStackBySize("tab_folder_identifier") > 1) {
				fragment.mActivity.popFragments("tab_folder_identifier", false, false);
			}
			ArrayList list = new ArrayList();
			list.add(uploadEntity);
			FolderFragment folderFragment = (FolderFragment) fragment.mActivity.popFragments("tab_folder_identifier", bundle);
			folderFragment.addNewUploadToEntryList(list, fragment.requestCode, true);
			fragment.mActivity.pushFragments("tab_folder_identifier", folderFragment, true, true);
		} else {
			FolderFragment folderFragment = new FolderFragment();
			folderFragment.setArguments(bundle);
			fragment.mActivity.pushFragments("tab_folder_identifier", folderFragment, true, true);
		}
	}
}
