/*
 * Implements Parcelable.Creator for MessageEntity by rebuilding entities from a Parcel and
 * allocating typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import red.shc.model.MessageEntity;

public final class MessageEntityCreator implements Parcelable.Creator<MessageEntity> {

    /**
     * {@inheritDoc}
     *
     * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
     */
    @Override
    public MessageEntity createFromParcel(Parcel source) {
        // All reading is left to the MessageEntity constructor, which must consume values in the
        // same order they were written.
        return new MessageEntity(source);
    }

    /**
     * {@inheritDoc}
     *
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    @Override
    public MessageEntity[] newArray(int size) {
        // Returns an array of the requested length whose slots are all null.
        return new MessageEntity[size];
    }

}
