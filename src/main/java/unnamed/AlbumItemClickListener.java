package unnamed;

import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.adapter.GalleryAlbumAdapter;
import red.shc.model.GalleryPhotoAlbum;

/**
 * Tells the album screen's handler which album was tapped (message 7, the album as obj).
 */
public class AlbumItemClickListener implements View.OnClickListener {
	public final GalleryAlbumAdapter adapter;
	public final GalleryPhotoAlbum album;

	public AlbumItemClickListener(GalleryAlbumAdapter adapter, GalleryPhotoAlbum album) {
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
