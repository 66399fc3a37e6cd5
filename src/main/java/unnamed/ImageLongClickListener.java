package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import red.shc.ImageFullScreenActivity;
import red.shc.adapter.ImageAdapter;
import red.shc.model.AlbumEntity;

/**
 * A long press shows the grid's photos full screen, starting at the pressed one.
 */
public class ImageLongClickListener implements View.OnLongClickListener {
	public final ImageAdapter adapter;
	public final AlbumEntity entity;

	public ImageLongClickListener(ImageAdapter adapter, AlbumEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public boolean onLongClick(View v) {
		try {
			ArrayList<String> filePaths = new ArrayList<String>();
			for (AlbumEntity item : adapter.getmAlbumEntity()) {
				filePaths.add(item.getPhotoPath());
			}
			Intent intent = new Intent(adapter.context, ImageFullScreenActivity.class);
			intent.putStringArrayListExtra("filePaths", filePaths);
			intent.putExtra("position", adapter.getmAlbumEntity().indexOf(entity));
			adapter.appMain.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
