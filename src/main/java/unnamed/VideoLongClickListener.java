/*
 * On a long press of a video item, hands the adapter's app a preview action intent through
 * setIntent. It then starts the video player activity with the entity's path in the videoPaths
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import red.shc.VideoViewPlayer;
import red.shc.adapter.VideoAdapter;
import red.shc.model.VideoEntity;

public class VideoLongClickListener implements View.OnLongClickListener {
    public final VideoAdapter videoAdapter;
    public final VideoEntity entity;

    public VideoLongClickListener(VideoAdapter adapter, VideoEntity entity) {
        this.videoAdapter = adapter;
        this.entity = entity;
    }

    @Override
    public boolean onLongClick(View view) {
        try{
            // This intent is only given to the app object. The player is launched by the separate
            // intent below.
            Intent intent = new Intent("red.shc.PREVIEW.IMAGE.VIDEO.ON.OTHER.ACTIVITY.ACTION");
            this.videoAdapter.app.setIntent(intent);
            Intent playerIntent = new Intent(this.videoAdapter.context, VideoViewPlayer.class);
            // The key videoPaths must match the one the player reads.
            playerIntent.putExtra("videoPaths", this.entity.getVideoPath());
            //start video player activity.
            this.videoAdapter.context.startActivity(playerIntent);
        }catch (Exception e){
            // Launch failures are only printed.
            e.printStackTrace();
        }
        // Returns false even after launching, so the long click is reported as not consumed.
        return false;
    }
}
