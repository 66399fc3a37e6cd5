package unnamed;

import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.adapter.GalleryAlbumVideoAdapter;
import red.shc.model.VideoAlbumEntity;

/**
 * Tells the video album screen's handler which folder was tapped (message 7, the album as obj).
 */
public class AlbumVideoClickListener implements View.OnClickListener {
	public final GalleryAlbumVideoAdapter adapter;
	public final VideoAlbumEntity album;

	public AlbumVideoClickListener(GalleryAlbumVideoAdapter adapter, VideoAlbumEntity album) {
		this.adapter = adapter;
		this.album = album;
	}

	@Override
	public void onClick(View v) {
		Message msg = Message.obtain();
		msg.what = AppConstant.ALBUM_SELECTED;
		msg.obj = album;
		adapter.handler.sendMessage(msg);
	}
}
