package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import red.shc.model.MyString;

/**
 * Creator used to rebuild MyString objects from a Parcel.
 */
public final class MyStringCreator implements Parcelable.Creator<MyString> {

    @Override
    public MyString createFromParcel(Parcel source) {
        return new MyString(source);
    }

    @Override
    public MyString[] newArray(int size) {
        return new MyString[size];
    }

}
