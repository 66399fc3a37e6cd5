package unnamed;

import android.content.Intent;
import android.view.View;

import red.shc.VideoViewPlayer;
import red.shc.adapter.VideoCustomAdapter;
import red.shc.model.VideoCustomEntity;

/**
 * A long press plays the video.
 */
public class VideoCustomLongClickListener implements View.OnLongClickListener {
	public final VideoCustomAdapter adapter;
	public final VideoCustomEntity entity;

	public VideoCustomLongClickListener(VideoCustomAdapter adapter, VideoCustomEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public boolean onLongClick(View v) {
		try {
			Intent intent = new Intent(adapter.context, VideoViewPlayer.class);
			intent.putExtra("videoPaths", entity.getVideoPath());
			adapter.app.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
