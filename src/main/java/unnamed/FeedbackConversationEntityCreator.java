package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import red.shc.model.FeedbackConversationEntity;

/**
 * Rebuilds a FeedbackConversationEntity from a Parcel.
 */
public class FeedbackConversationEntityCreator implements Parcelable.Creator<FeedbackConversationEntity> {
    @Override
    public FeedbackConversationEntity createFromParcel(Parcel in) {
        return new FeedbackConversationEntity(in);
    }

    @Override
    public FeedbackConversationEntity[] newArray(int size) {
        return new FeedbackConversationEntity[size];
    }
}
