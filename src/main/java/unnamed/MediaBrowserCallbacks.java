/*
 * Callback contract for telling a client, identified by its Messenger, that its connection failed
 * or succeeded, or for delivering a parent's children together with their options.
 */
package unnamed;

import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat$Token;

import java.util.List;

public interface MediaBrowserCallbacks {
    void onConnectFailed(Messenger callback);
    
    void onConnect(Messenger callback, String rootMediaId, MediaSessionCompat$Token session, Bundle extras);
    
    void onLoadChildren(Messenger callback, String parentId, List list, Bundle options);
}
