/*
 * Holds a title and subtitle pair for one row of a two-line list, and flattens both strings into a
 * Parcel so the pair can be passed in a Bundle or an Intent.
 */
package brirolix.grasys.customdialog;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Dialog2TitleEntityCreator;

/**
 * @name Entity của dialog có 2 title
 * @description Tạo entity cho dialog có 2 title
 */
public class Dialog2TitleEntity implements Parcelable {

    public String title = null;
    public String subTitle = null;

    public Dialog2TitleEntity(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public static Creator getCreator() {
        return CREATOR;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so zero is the only flag value needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here, title then subTitle, must match the read order in the Parcel
        // constructor below, or the two fields come back swapped.
        dest.writeString(title);
        dest.writeString(subTitle);
    }

    public static final Creator CREATOR = new Dialog2TitleEntityCreator();

    public Dialog2TitleEntity(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
    }
}
