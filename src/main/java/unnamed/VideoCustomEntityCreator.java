package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import red.shc.model.VideoCustomEntity;

/**
 * Creator used to rebuild VideoCustomEntity objects from a Parcel.
 */
public final class VideoCustomEntityCreator implements Parcelable.Creator<VideoCustomEntity> {

    @Override
    public VideoCustomEntity createFromParcel(Parcel source) {
        return new VideoCustomEntity(source);
    }

    @Override
    public VideoCustomEntity[] newArray(int size) {
        return new VideoCustomEntity[size];
    }

}
