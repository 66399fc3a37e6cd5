package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import red.shc.model.VideoEntity;

/**
 * Creator used to rebuild VideoEntity objects from a Parcel.
 */
public final class VideoEntityCreator implements Parcelable.Creator<VideoEntity> {

    @Override
    public VideoEntity createFromParcel(Parcel source) {
        return new VideoEntity(source);
    }

    @Override
    public VideoEntity[] newArray(int size) {
        return new VideoEntity[size];
    }

}
