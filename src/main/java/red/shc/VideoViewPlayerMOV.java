package red.shc;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import unnamed.VideoPlayCompleteListener;

/**
 * Plays a .mov video from the extra "videoPaths". Its completion and error are handed to an
 * onPlayCompleteListener (VideoPlayCompleteListener: finish, or fall back to VideoViewPlayerBack).
 */
public class VideoViewPlayerMOV extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public interface onPlayCompleteListener {
        void onComplete();

        void onErrorPlay();
    }

    public String videoPath;
    public VideoView videoView;
    public onPlayCompleteListener playCompleteListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = (VideoView) findViewById(R.id.vVPlayer);
        videoPath = getIntent().getStringExtra("videoPaths");
        playCompleteListener = new VideoPlayCompleteListener(this);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        if (videoPath != null) {
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playCompleteListener.onComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playCompleteListener.onErrorPlay();
        return true;
    }
}
