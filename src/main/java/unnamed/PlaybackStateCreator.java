/*
 * Parcelable creator that rebuilds a PlaybackStateCompat through its Parcel constructor and
 * allocates arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.PlaybackStateCompat;

public final class PlaybackStateCreator implements Parcelable.Creator<PlaybackStateCompat> {
    public PlaybackStateCompat createFromParcel(final Parcel in) {
        return new PlaybackStateCompat(in);
    }

    public PlaybackStateCompat[] newArray(final int size) {
        return new PlaybackStateCompat[size];
    }
}
