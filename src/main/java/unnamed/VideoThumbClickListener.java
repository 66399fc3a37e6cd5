package unnamed;

import android.view.View;

import java.io.File;

import red.shc.adapter.VideoAdapter;
import red.shc.model.VideoEntity;

/**
 * Tapping the check mark of a selected video deselects it.
 */
public class VideoThumbClickListener implements View.OnClickListener {
	public final VideoAdapter adapter;
	public final VideoEntity entity;

	public VideoThumbClickListener(VideoAdapter adapter, VideoEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		try {
			if (entity.isSelected()) {
				entity.setSelected(false);
				adapter.selectedCount--;
				adapter.totalSize -= new File(entity.getVideoPath()).length();
				adapter.notifyDataSetChanged();
				adapter.sendSelectionMessage(adapter.selectedCount, adapter.totalSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
