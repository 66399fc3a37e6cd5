/*
 * Pairs an index string with a display title and carries the pair across Android Parcels through
 * CREATOR. It has no JSON form, so callers build it from the two strings.
 */
package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionExchangeEntity implements Parcelable {

	public String idx;

	public String title;

	public OptionExchangeEntity(String idx, String title) {
		this.idx = idx;
		this.title = title;
	}

	/**
	 * Reads idx and then title, matching writeToParcel. Both sides must change together, or the
	 * two values swap.
	 */
	public OptionExchangeEntity(Parcel in) {
		idx = in.readString();
		title = in.readString();
	}

	public static final Creator<OptionExchangeEntity> CREATOR = new Creator<OptionExchangeEntity>() {
		@Override
		public OptionExchangeEntity createFromParcel(Parcel in) {
			return new OptionExchangeEntity(in);
		}

		@Override
		public OptionExchangeEntity[] newArray(int size) {
			return new OptionExchangeEntity[size];
		}
	};

	public static Parcelable.Creator getCreator() {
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
		dest.writeString(idx);
		dest.writeString(title);
	}
}
