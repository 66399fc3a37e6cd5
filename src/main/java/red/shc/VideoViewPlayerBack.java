package red.shc;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.widget.MediaController;
import android.widget.VideoView;

import unnamed.VideoOrientationListener;

/**
 * The fallback player (used when VideoViewPlayerMOV fails): plays the extra "videoPaths" and follows
 * the device's rotation through a VideoOrientationListener.
 */
public class VideoViewPlayerBack extends Activity implements MediaPlayer.OnCompletionListener {

    public VideoView videoView;
    public String videoPath;
    public VideoOrientationListener orientationListener;
    public int lastRotation = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = (VideoView) findViewById(R.id.vVPlayer);
        videoPath = getIntent().getStringExtra("videoPaths");
        orientationListener = new VideoOrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(this);
        if (videoPath != null) {
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.start();
        }
    }

    /** Turns the screen with the device: landscape for 90/270 degrees, portrait otherwise. */
    public void detectScreenOrientation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        if (rotation == lastRotation) {
            return;
        }
        lastRotation = rotation;
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        orientationListener.disable();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        finish();
    }
}
