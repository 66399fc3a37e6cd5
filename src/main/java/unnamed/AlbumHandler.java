package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import red.shc.AlbumFragment;
import red.shc.AppConstant;
import red.shc.CustomGalleryFragment;
import red.shc.model.GalleryPhotoAlbum;

/**
 * On an album tap (message 7) opens the album's grid on the upload tab, handing on the media type
 * and the folder values of an "add files" request.
 */
public class AlbumHandler extends Handler {
	public final AlbumFragment fragment;

	public AlbumHandler(AlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AppConstant.ALBUM_SELECTED) {
			try {
				CustomGalleryFragment galleryFragment = new CustomGalleryFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("request_code_identifier", fragment.mediaType);
				bundle.putParcelable("albumEntity", (GalleryPhotoAlbum) msg.obj);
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
