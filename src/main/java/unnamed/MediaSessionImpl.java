/*
 * Interface covering the operations of a media session: callback and flags, local or remote
 * playback, active state, playback state, metadata, queue, repeat and shuffle modes, events and
 * release. It also gives access to the session token and to the underlying session and remote
 * control objects, which are returned as Object.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.VolumeProviderCompat;
import android.support.v4.media.session.MediaSessionCompat$Callback;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;

public interface MediaSessionImpl {
    void setCallback(MediaSessionCompat$Callback callback, Handler handler);

    void setFlags(int flags);

    /**
     * Local playback takes an audio stream type, while remote playback takes a volume provider
     * that handles volume changes instead.
     */
    void setPlaybackToLocal(int stream);

    void setPlaybackToRemote(VolumeProviderCompat volumeProvider);

    void setActive(boolean active);

    boolean isActive();

    void setShuffleModeEnabled(boolean enabled);

    void setCaptioningEnabled(boolean captioningEnabled);

    void sendSessionEvent(String event, Bundle extras);

    void release();

    MediaSessionCompat$Token getSessionToken();

    void setPlaybackState(PlaybackStateCompat state);

    PlaybackStateCompat getPlaybackState();

    void setMetadata(MediaMetadataCompat metadata);

    void setSessionActivity(PendingIntent pi);

    void setMediaButtonReceiver(PendingIntent mbr);

    void setQueue(List queue);

    void setQueueTitle(CharSequence queueTitle);

    void setRatingType(int type);

    void setRepeatMode(int repeatMode);

    void setShuffleMode(int shuffleMode);

    void setExtras(Bundle extras);

    Object getMediaSession();

    Object getRemoteControlClient();

    String getPackageName();
}
