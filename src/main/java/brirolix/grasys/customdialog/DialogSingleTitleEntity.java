/*
 * Holds an id string and a title for one row of a single-line list, and flattens both into a
 * Parcel for passing between components.
 */
package brirolix.grasys.customdialog;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DialogSingleTitleEntityCreator;

/**
 * @name Entity của dialog có 1 title
 * @description Tạo entity cho dialog có 1 title
 */
public class DialogSingleTitleEntity implements Parcelable {

    public String title = null;
    public String idx = null;

    /**
     * The id comes first and the title second, as in ("1", "Title 1").
     */
    public DialogSingleTitleEntity(String idx, String title) {
        this.idx = idx;
        this.title = title;
    }

    public static Creator getCreator() {
        return CREATOR;
    }

    public String getIdx() {
        return idx;
    }

    public String getTitle() {
        return title;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // idx is written before title, and the Parcel constructor reads them in that same order;
        // changing one order without the other swaps the two values.
        dest.writeString(idx);
        dest.writeString(title);
    }

    public static final Creator CREATOR = new DialogSingleTitleEntityCreator();

    public DialogSingleTitleEntity(Parcel in) {
        idx = in.readString();
        title = in.readString();
    }
}
