package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import red.shc.model.AlbumEntity;

/**
 * Creator used to rebuild AlbumEntity objects from a Parcel.
 */
public final class AlbumEntityCreator implements Parcelable.Creator<AlbumEntity> {

    @Override
    public AlbumEntity createFromParcel(Parcel source) {
        return new AlbumEntity(source);
    }

    @Override
    public AlbumEntity[] newArray(int size) {
        return new AlbumEntity[size];
    }

}
