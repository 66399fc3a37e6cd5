package unnamed;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import red.shc.R;
import red.shc.adapter.ImageAdapter;
import red.shc.model.AlbumEntity;

/**
 * Tapping a photo selects it, within the configured number of files and total size, or
 * deselects it when it is already selected.
 */
public class ImageThumbClickListener implements View.OnClickListener {
	public final ImageAdapter adapter;
	public final AlbumEntity entity;

	public ImageThumbClickListener(ImageAdapter adapter, AlbumEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		try {
			long length = new File(entity.getPhotoPath()).length();
			if (entity.isSelected()) {
				entity.setSelected(false);
				adapter.selectedCount--;
				adapter.currentTotalSize -= length;
			} else if (adapter.selectedCount >= adapter.maxFileCount) {
				Toast.makeText(adapter.context, adapter.context.getString(R.string.upload_limit_number_files, adapter.maxFileCount), Toast.LENGTH_SHORT).show();
				return;
			} else if (adapter.currentTotalSize + length > adapter.maxTotalSizeMB * 1024 * 1024) {
				Toast.makeText(adapter.context, adapter.context.getString(R.string.upload_limit_total_size, adapter.maxTotalSizeMB), Toast.LENGTH_SHORT).show();
				return;
			} else {
				entity.setSelected(true);
				adapter.selectedCount++;
				adapter.currentTotalSize += length;
			}
			adapter.notifyDataSetChanged();
			adapter.sendSelectionCount(adapter.selectedCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
