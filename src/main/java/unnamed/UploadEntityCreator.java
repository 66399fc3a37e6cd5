package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import red.shc.model.UploadEntity;

/**
 * Creator used to rebuild UploadEntity objects from a Parcel.
 */
public final class UploadEntityCreator implements Parcelable.Creator<UploadEntity> {

    @Override
    public UploadEntity createFromParcel(Parcel source) {
        return new UploadEntity(source);
    }

    @Override
    public UploadEntity[] newArray(int size) {
        return new UploadEntity[size];
    }

}
