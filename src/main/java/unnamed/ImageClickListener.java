package unnamed;

import android.view.View;

import java.io.File;

import red.shc.adapter.ImageAdapter;
import red.shc.model.AlbumEntity;

/**
 * Tapping the check mark of a selected photo deselects it.
 */
public class ImageClickListener implements View.OnClickListener {
	public final ImageAdapter adapter;
	public final AlbumEntity entity;

	public ImageClickListener(ImageAdapter adapter, AlbumEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		try {
			if (entity.isSelected()) {
				entity.setSelected(false);
				adapter.selectedCount--;
				adapter.currentTotalSize -= new File(entity.getPhotoPath()).length();
				adapter.notifyDataSetChanged();
				adapter.sendSelectionCount(adapter.selectedCount);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
