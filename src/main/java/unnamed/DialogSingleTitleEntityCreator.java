package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import brirolix.grasys.customdialog.DialogSingleTitleEntity;

/**
 * Parcelable creator that rebuilds DialogSingleTitleEntity objects from a Parcel and makes typed
 * arrays of them.
 */
public final class DialogSingleTitleEntityCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel parcel) {
      return new DialogSingleTitleEntity(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return new DialogSingleTitleEntity[size];
   }
}
