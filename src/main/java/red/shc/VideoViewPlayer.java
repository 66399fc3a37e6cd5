package red.shc;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays one video full screen. The path (local file or URL) comes in the extra "videoPaths"; the
 * player closes when the video ends.
 */
public class VideoViewPlayer extends Activity implements MediaPlayer.OnCompletionListener, View.OnClickListener {

    public VideoView videoView;
    public ImageView playButton;
    public String videoPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = (VideoView) findViewById(R.id.vVPlayer);
        playButton = (ImageView) findViewById(R.id.videoPlayBtn);
        videoPath = getIntent().getStringExtra("videoPaths");
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(this);
        playButton.setOnClickListener(this);
        if (videoPath != null) {
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        finish();
    }

    /** The play button pauses and resumes the video. */
    @Override
    public void onClick(View v) {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }
}
