/*
 * Holds a feedback topic as an id and a name. It is created from values, JSON or an Android
 * Parcel, and written back through toJSON or writeToParcel.
 */
package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicFeedbackEntity implements Parcelable {

	public String id;
	public String name;

	public TopicFeedbackEntity() {
	}

	public TopicFeedbackEntity(String id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * A missing key leaves its field null. A JSONException stops reading at that key and is only
	 * printed, and a null obj gives an entity with both fields null.
	 */
	public TopicFeedbackEntity(JSONObject obj) {
		if (obj != null) {
			try {
				if (obj.has("id")) setId(obj.getString("id"));
				if (obj.has("name")) setName(obj.getString("name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unparseable text is caught and printed, leaving both fields null.
	 */
	public TopicFeedbackEntity(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("id")) setId(obj.getString("id"));
			if (obj.has("name")) setName(obj.getString("name"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must read id before name, the order in which writeToParcel writes them.
	 */
	public TopicFeedbackEntity(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
	}

	public static final Creator<TopicFeedbackEntity> CREATOR = new Creator<TopicFeedbackEntity>() {
		@Override
		public TopicFeedbackEntity createFromParcel(Parcel in) {
			return new TopicFeedbackEntity(in);
		}

		@Override
		public TopicFeedbackEntity[] newArray(int size) {
			return new TopicFeedbackEntity[size];
		}
	};

	public static Parcelable.Creator getCreator() {
		return CREATOR;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A null id or name is dropped from the result by put instead of being written as null.
	 */
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", getId());
			obj.put("name", getName());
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
		dest.writeString(this.name);
	}
}
