/*
 * Parcelable creator for Dialog2TitleEntity: it rebuilds one instance through the entity's Parcel
 * constructor and allocates typed arrays of the requested size, with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import brirolix.grasys.customdialog.Dialog2TitleEntity;

public final class Dialog2TitleEntityCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel parcel) {
      return new Dialog2TitleEntity(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return new Dialog2TitleEntity[size];
   }
}
