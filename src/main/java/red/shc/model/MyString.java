/*
 * Wraps one url string in a Parcelable. writeToParcel and the Parcel constructor carry only that
 * string, and CREATOR rebuilds it from a Parcel.
 */
package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MyStringCreator;

public class MyString implements Parcelable {

	public static final Parcelable.Creator CREATOR = new MyStringCreator();

	public String url;

	public MyString(String url) {
		super();
		this.url = url;
	}
	
	public MyString() {
		super();
	}
	
	public static Creator getCreator() {
		return CREATOR;
	}

	public MyString(Parcel in) {
		url = in.readString();
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only url is written, matching the single read in the Parcel constructor.
		dest.writeString(url);
	}

	
}
