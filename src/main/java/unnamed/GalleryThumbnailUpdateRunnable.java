package unnamed;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import io.vov.vitamio.ThumbnailUtils;

import red.shc.CustomGalleryFragment;
import red.shc.model.VideoEntity;

/**
 * Makes a thumbnail file for a video the media store has none for, and shows it in the grid.
 */
public class GalleryThumbnailUpdateRunnable implements Runnable {
	public final CustomGalleryFragment fragment;
	public final VideoEntity entity;
	public final String path;

	public GalleryThumbnailUpdateRunnable(CustomGalleryFragment fragment, VideoEntity entity, String path) {
		this.fragment = fragment;
		this.entity = entity;
		this.path = path;
	}

	@Override
	public void run() {
		try {
			Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(fragment.mActivity, path, MediaStore.Video.Thumbnails.MINI_KIND);
			if (bitmap != null) {
				entity.setThumbnailPath(fragment.getVideoThumbnailPathFromBitmap(fragment.mActivity, bitmap, path));
				if (fragment.videoAdapter != null) {
					fragment.videoAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
