/*
 * Relays the media player's subtitle events to the VideoView's own timed-text listener and logs
 * each one first. Text subtitles pass the string; bitmap subtitles pass the raw pixels with width
 * and height. The listener field is read on every event, so a listener set later still receives
 * events, and with none set an event is only logged.
 */
package unnamed;

import io.vov.vitamio.MediaPlayer$OnTimedTextListener;
import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.VideoView;

public class TimedTextForwarder implements MediaPlayer$OnTimedTextListener {
    public final VideoView videoView;

    public TimedTextForwarder(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onTimedText(String text) {
        Log.i("onSubtitleUpdate: %s", text);
        if (this.videoView.mOnTimedTextListener != null) {
            this.videoView.mOnTimedTextListener.onTimedText(text);
        }
    }

    @Override
    public void onTimedTextUpdate(byte[] pixels, int width, int height) {
        Log.i("onSubtitleUpdate: bitmap subtitle, %dx%d", width, height);
        if (this.videoView.mOnTimedTextListener != null) {
            this.videoView.mOnTimedTextListener.onTimedTextUpdate(pixels, width, height);
        }
    }
}
