/*
 * Rebuilds ParcelableVolumeInfo objects from a Parcel and allocates arrays of that type, which
 * Parcelable.Creator needs to unmarshal them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.ParcelableVolumeInfo;

/**
 * Parcelable creator for ParcelableVolumeInfo.
 */
public final class VolumeInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new ParcelableVolumeInfo(in);
    }

    @Override
    public Object[] newArray(int size) {
        // The array is created as ParcelableVolumeInfo[] rather than Object[], so it can be cast
        // to the element type.
        return new ParcelableVolumeInfo[size];
    }
}
