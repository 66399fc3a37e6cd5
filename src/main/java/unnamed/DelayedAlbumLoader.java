package unnamed;

import android.os.Message;

import java.io.File;

import red.shc.CustomGalleryVideoFragment;
import red.shc.adapter.VideoCustomAdapter;

/**
 * Lists the videos of the chosen folder into the grid, titled with the folder's name.
 */
public class DelayedAlbumLoader implements Runnable {
	public final CustomGalleryVideoFragment fragment;

	public DelayedAlbumLoader(CustomGalleryVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			fragment.videoList = fragment.getVideoFileInAlbum();
			fragment.adapter = new VideoCustomAdapter(fragment.mActivity, fragment.mActivity, fragment.mHandler, fragment.videoList);
			fragment.videoGrid.setAdapter(fragment.adapter);
			if (fragment.titleView != null) {
				fragment.titleView.setText(new File(fragment.albumPath).getName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Message msg = Message.obtain();
			msg.what = 2015;
			fragment.mHandler.sendMessage(msg);
		}
	}
}
