package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import red.shc.model.KeyPurchaseOptionEntity;

/**
 * Rebuilds a key option from a parcel.
 */
public class KeyPurchaseOptionEntityCreator implements Parcelable.Creator<KeyPurchaseOptionEntity> {

    @Override
    public KeyPurchaseOptionEntity createFromParcel(Parcel in) {
        return new KeyPurchaseOptionEntity(in);
    }

    @Override
    public KeyPurchaseOptionEntity[] newArray(int size) {
        return new KeyPurchaseOptionEntity[size];
    }
}
