package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import red.shc.AlbumVideoFragment;
import red.shc.AppConstant;
import red.shc.CustomGalleryVideoFragment;
import red.shc.model.VideoAlbumEntity;

/**
 * On a folder tap (message 7) opens the folder's video grid on the upload tab. The folder goes as
 * its path, since VideoAlbumEntity does not survive parceling.
 */
public class AlbumHandler2 extends Handler {
	public final AlbumVideoFragment fragment;

	public AlbumHandler2(AlbumVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AppConstant.ALBUM_SELECTED) {
			try {
				VideoAlbumEntity album = (VideoAlbumEntity) msg.obj;
				CustomGalleryVideoFragment galleryFragment = new CustomGalleryVideoFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("request_code_identifier", AppConstant.UPLOAD_VIDEO_GALLERY);
				bundle.putString("albumPath", album.getDirectory().getAbsolutePath());
				bundle.putInt("up_down_request_code_identifier", fragment.upDownRequestCode);
				if (fragment.passwordFolderName != null) {
					bundle.putString("password.folder.name", fragment.passwordFolderName);
				}
				bundle.putString("red.shc.free.download.time", fragment.freeDownloadTime);
				bundle.putString("red.shc.upload.time", fragment.uploadTime);
				bundle.putString("red.shc.upload.total.point", fragment.uploadTotalPoint);
				bundle.putString("red.shc.upload.total.download", fragment.uploadTotalDownload);
				bundle.putInt("red.shc.upload.number.key.to.download", fragment.numberKeyToDownload);
				galleryFragment.setArguments(bundle);
				fragment.mActivity.pushFragments("tab_upload_identifier", galleryFragment, true, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
