/*
 * Parcelable creator that rebuilds SearchView.SavedState from a parcel, with or without a class
 * loader, and makes typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.SearchView;

public final class SearchViewSavedStateCreator implements Parcelable.ClassLoaderCreator {
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        return new SearchView.SavedState(in, loader);
    }

    public Object[] newArray(int size) {
        return new SearchView.SavedState[size];
    }

    @Override
    public SearchView.SavedState createFromParcel(Parcel source) {
        // Without a loader, null is passed as the class loader.
        return new SearchView.SavedState(source, null);
    }
}
