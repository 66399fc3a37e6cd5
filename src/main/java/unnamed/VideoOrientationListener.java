package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import red.shc.VideoViewPlayerBack;

/**
 * Listener that lets the player re-detect the screen orientation.
 */
public class VideoOrientationListener extends OrientationEventListener {

    public final VideoViewPlayerBack backView;

    /**
     * The third argument is passed through as the sensor rate.
     */
    public VideoOrientationListener(VideoViewPlayerBack back,Context context, int prameter) {
        super(context, prameter);
        this.backView = back;
    }

    /**
     * Listener on orientation change.
     * @param orientation
     */
    @Override
    public void onOrientationChanged(int orientation) {
        // Called for every orientation event, so detectScreenOrientation runs often.
        backView.detectScreenOrientation();
    }

}
