package unnamed;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import red.shc.R;
import red.shc.adapter.VideoAdapter;
import red.shc.model.VideoEntity;

/**
 * Tapping a video selects it, within the configured number of files and total size, or deselects
 * it when it is already selected.
 */
public class VideoClickListener implements View.OnClickListener {
	public final VideoAdapter adapter;
	public final VideoEntity entity;

	public VideoClickListener(VideoAdapter adapter, VideoEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		try {
			long length = new File(entity.getVideoPath()).length();
			if (entity.isSelected()) {
				entity.setSelected(false);
				adapter.selectedCount--;
				adapter.totalSize -= length;
			} else if (adapter.selectedCount >= adapter.maxFileCount) {
				Toast.makeText(adapter.context, adapter.context.getString(R.string.upload_limit_number_files, adapter.maxFileCount), Toast.LENGTH_SHORT).show();
				return;
			} else if (adapter.totalSize + length > adapter.maxTotalSize * 1024 * 1024) {
				Toast.makeText(adapter.context, adapter.context.getString(R.string.upload_limit_total_size, adapter.maxTotalSize), Toast.LENGTH_SHORT).show();
				return;
			} else {
				entity.setSelected(true);
				adapter.selectedCount++;
				adapter.totalSize += length;
			}
			adapter.notifyDataSetChanged();
			adapter.sendSelectionMessage(adapter.selectedCount, adapter.totalSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
