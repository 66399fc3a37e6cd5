/*
 * Holds a video's id, duration, conversion status and thumbnail list, built from JSON or from an
 * Android Parcel. Parsing stores the raw thumbs array and derives urls from it through
 * thumbsToArrayList. The Parcel form carries only urls, so thumbs is null after unparcelling and
 * toJSON then omits it. toJSON writes thumbs, not urls, so the JSON and Parcel forms carry
 * different copies of the thumbnail data.
 */
package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThumbListEntity implements Parcelable {

	public String id;
	public String duration;
	public String convertStatus;
	public JSONArray thumbs;
	/**
	 * Initialised here so the Parcel constructor can fill it with readStringList, which reads into
	 * an existing list.
	 */
	public ArrayList<String> urls = new ArrayList<>();

	public ThumbListEntity() {
	}

	/**
	 * urls is rebuilt only when "thumbs" is present, and otherwise stays the empty initial list. A
	 * JSONException ends reading early and is only printed.
	 */
	public ThumbListEntity(JSONObject obj) {
		if (obj != null) {
			try {
				if (obj.has("id")) setId(obj.getString("id"));
				if (obj.has("duration")) setDuration(obj.getString("duration"));
				if (obj.has("convert_status")) setConvertStatus(obj.getString("convert_status"));
				if (obj.has("thumbs")) {
					setThumbs(obj.getJSONArray("thumbs"));
					this.setUrls(thumbsToArrayList());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unparseable text is caught and printed, leaving all fields null and urls empty.
	 */
	public ThumbListEntity(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("id")) setId(obj.getString("id"));
			if (obj.has("duration")) setDuration(obj.getString("duration"));
			if (obj.has("convert_status")) setConvertStatus(obj.getString("convert_status"));
			if (obj.has("thumbs")) {
				setThumbs(obj.getJSONArray("thumbs"));
				this.setUrls(thumbsToArrayList());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads in writeToParcel's order: id, duration, convertStatus, then the urls list.
	 */
	public ThumbListEntity(Parcel in) {
		this.id = in.readString();
		this.duration = in.readString();
		this.convertStatus = in.readString();
		in.readStringList(urls);
	}

	public static final Creator<ThumbListEntity> CREATOR = new Creator<ThumbListEntity>() {
		@Override
		public ThumbListEntity createFromParcel(Parcel in) {
			return new ThumbListEntity(in);
		}

		@Override
		public ThumbListEntity[] newArray(int size) {
			return new ThumbListEntity[size];
		}
	};

	public static Parcelable.Creator getCreator() {
		return CREATOR;
	}

	public String getConvertStatus() {
		return convertStatus;
	}

	/**
	 * Routed through StringUtils.nullToEmpty, so toJSON's "duration" key takes whatever that
	 * method returns for a null duration.
	 */
	public String getDuration() {
		return StringUtils.nullToEmpty(duration);
	}

	public String getId() {
		return id;
	}

	public JSONArray getThumbs() {
		return thumbs;
	}

	public ArrayList getUrls() {
		return this.urls;
	}

	public void setConvertStatus(String status) {
		this.convertStatus = status;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setThumbs(JSONArray thumbs) {
		this.thumbs = thumbs;
	}

	public void setUrls(ArrayList urls) {
		this.urls = urls;
	}

	/**
	 * Builds a fresh list on each call. Entries that StringUtils.isEmptyOrNull accepts are
	 * skipped, and an entry that getString rejects is printed and skipped while the loop goes on.
	 * Example: three entries with one flagged give a two-element list.
	 */
	public ArrayList thumbsToArrayList() {
		ArrayList<String> list = new ArrayList<>();
		if (this.thumbs != null && this.thumbs.length() >= 1) {
			for (int i = 0; i < this.thumbs.length(); i++) {
				try {
					String x = this.thumbs.getString(i);
					if (!StringUtils.isEmptyOrNull(x)) {
						list.add(x);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", getId());
			obj.put("duration", getDuration());
			obj.put("convert_status", getConvertStatus());
			obj.put("thumbs", getThumbs());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.duration);
		dest.writeString(this.convertStatus);
		dest.writeStringList(this.urls);
	}

}
