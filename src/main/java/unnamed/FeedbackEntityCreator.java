package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import red.shc.model.FeedbackEntity;

/**
 * Rebuilds a FeedbackEntity from a Parcel.
 */
public class FeedbackEntityCreator implements Parcelable.Creator<FeedbackEntity> {
    @Override
    public FeedbackEntity createFromParcel(Parcel in) {
        return new FeedbackEntity(in);
    }

    @Override
    public FeedbackEntity[] newArray(int size) {
        return new FeedbackEntity[size];
    }
}
