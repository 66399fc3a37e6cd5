package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.adapter.GalleryAlbumOfChatBoxAdapter;
import red.shc.model.GalleryPhotoAlbum;

/**
 * Tap on an album row of the chat's album list: hands the album to the list's handler.
 */
public class AlbumItem implements View.OnClickListener {
    public final GalleryAlbumOfChatBoxAdapter adapter;
    public final GalleryPhotoAlbum album;

    public AlbumItem(GalleryAlbumOfChatBoxAdapter adapter, GalleryPhotoAlbum album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = AppConstant.ALBUM_DETAIL_KEY;
        Bundle data = new Bundle();
        data.putParcelable("albumEntity", album);
        msg.setData(data);
        adapter.handler.sendMessage(msg);
    }
}
