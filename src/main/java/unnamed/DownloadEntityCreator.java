package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import red.shc.model.DownloadEntity;

/**
 * Creator used to rebuild DownloadEntity objects from a Parcel.
 */
public final class DownloadEntityCreator implements Parcelable.Creator<DownloadEntity> {

    @Override
    public DownloadEntity createFromParcel(Parcel source) {
        return new DownloadEntity(source);
    }

    @Override
    public DownloadEntity[] newArray(int size) {
        return new DownloadEntity[size];
    }

}
