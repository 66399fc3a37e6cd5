/*
 * Media session callback whose constructor ignores its session and which keeps every inherited
 * default.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

public class MediaSessionCallback extends MediaSessionCompat.Callback {
    public MediaSessionCallback(MediaSessionCompat mediaSession) {
    }
}
