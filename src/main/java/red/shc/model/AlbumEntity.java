/*
 * Carries one photo path and its selection flag and moves them across Android Parcels:
 * writeToParcel writes the path and then the flag as 1 or 0, and the Parcel constructor reads them
 * back in that same order.
 */
package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AlbumEntityCreator;

public class AlbumEntity implements Parcelable {

	public static String PHOTO_KEY = "photoPath";
	public static String SELECTED_KEY = "selected";

	public String photoPath;
	public boolean selected;

	public AlbumEntity() {
	}

	public AlbumEntity(String photoPath, boolean selected) {
		this.photoPath = photoPath;
		this.selected = selected;
	}

	/**
	 * Reads must follow the order writeToParcel writes; only an int of exactly 1 reads back as
	 * selected.
	 */
	public AlbumEntity(Parcel parcel) {
		photoPath = parcel.readString();
		selected = parcel.readInt() == 1;
	}

	/**
	 * Built by AlbumEntityCreator; getCreator returns this same instance.
	 */
	public static final Parcelable.Creator CREATOR = new AlbumEntityCreator();

	public static Parcelable.Creator getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the photoPath
	 */
	public String getPhotoPath() {
		return photoPath;
	}

	/**
	 * @return the selected
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @param photoPath
	 *            the photoPath to set
	 */
	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	/**
	 * @param selected
	 *            the selected to set
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeString(photoPath);
		parcel.writeInt(selected ? 1 : 0);
	}

}
