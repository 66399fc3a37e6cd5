/*
 * Reacts to the end of VideoViewPlayerMOV playback. Normal completion closes the player activity.
 * A playback error starts VideoViewPlayerBack with the same video path under "videoPaths" and then
 * closes the player.
 */
package unnamed;

import android.content.Intent;

import red.shc.VideoViewPlayerBack;
import red.shc.VideoViewPlayerMOV;

public class VideoPlayCompleteListener implements VideoViewPlayerMOV.onPlayCompleteListener
{
	public final VideoViewPlayerMOV player;
	
	public VideoPlayCompleteListener(VideoViewPlayerMOV player) {
		this.player = player;
	}

	@Override
	public void onComplete() {
		//close video player
		player.finish();
	}
	
	@Override
	public void onErrorPlay(){
		//if play is error
		
     	
		Intent mIntent = new Intent(player, VideoViewPlayerBack.class);
        mIntent.putExtra("videoPaths", player.videoPath);
        player.startActivity(mIntent);
        player.finish();
		
	}

}
