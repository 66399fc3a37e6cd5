/*
 * Wraps API 21 MediaController calls behind Object-typed signatures, so callers can hold a
 * controller and a session token without naming the platform classes. Each method casts its
 * argument back to the real type.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.support.annotation.RequiresApi;

@RequiresApi(21)
public class MediaControllerApi21 {
    public static Object createController(Context context, Object sessionToken) {
        // A token that is not a MediaSession.Token makes this cast throw ClassCastException.
        return new MediaController(context, (MediaSession.Token) sessionToken);
    }

    public static Object getTransportControls2(Object controllerObj) {
        return ((MediaController) controllerObj).getTransportControls();
    }
}
