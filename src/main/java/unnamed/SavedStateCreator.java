/*
 * Parcelable creator that rebuilds ActionMenuPresenter$SavedState objects from a parcel and
 * allocates arrays of them at the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.ActionMenuPresenter$SavedState;

public final class SavedStateCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return new ActionMenuPresenter$SavedState(paramParcel);
  }
  
  @Override
  public Object[] newArray(int paramInt)
  {
    return new ActionMenuPresenter$SavedState[paramInt];
  }
}
