/*
 * Holds one admin notice as five strings and moves it between JSON and an Android Parcel. JSON
 * input arrives as a JSONObject or as raw text, and both constructors copy each key that is
 * present into its field through the setters. toJSON writes the same keys back. writeToParcel and
 * the Parcel constructor must keep one field order, and CREATOR relies on that order to rebuild
 * instances passed between components.
 */
package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyFromAdminEntity implements Parcelable {

	/*
	uiid	お知らせID
	title	タイトル
	content	本文
	time_created	投稿日時
	gift_card	ギフトカード区分
	*/

	public String uiid;
	public String title;
	public String content;
	public String timeCreated;
	public String giftCard;

	public NotifyFromAdminEntity() {

	}

	/**
	 * Leaves giftCard null until setGift_card or a JSON or Parcel source fills it.
	 */
	public NotifyFromAdminEntity(String uiid, String title, String content, String timeCreated) {
		this.uiid = uiid;
		this.title = title;
		this.content = content;
		this.timeCreated = timeCreated;
	}

	/**
	 * A missing key keeps its field null. A JSONException ends reading at the failing key, so
	 * later keys stay null, and the exception is only printed. A null obj yields an entity with
	 * every field null.
	 */
	public NotifyFromAdminEntity(JSONObject obj) {
		if (obj != null) {
			try {
				if (obj.has("uiid")) setUiid(obj.getString("uiid"));
				if (obj.has("title")) setTitle(obj.getString("title"));
				if (obj.has("content")) setContent(obj.getString("content"));
				if (obj.has("time_created")) setTimeCreated(obj.getString("time_created"));
				if (obj.has("gift_card")) setGift_card(obj.getString("gift_card"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Text that does not parse as JSON is caught and printed, and every field stays null.
	 */
	public NotifyFromAdminEntity(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("uiid")) setUiid(obj.getString("uiid"));
			if (obj.has("title")) setTitle(obj.getString("title"));
			if (obj.has("content")) setContent(obj.getString("content"));
			if (obj.has("time_created")) setTimeCreated(obj.getString("time_created"));
			if (obj.has("gift_card")) setGift_card(obj.getString("gift_card"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads in the exact order writeToParcel writes: uiid, title, content, timeCreated, giftCard.
	 * Reordering either side shifts values into the wrong fields.
	 */
	public NotifyFromAdminEntity(Parcel in) {
		this.uiid = in.readString();
		this.title = in.readString();
		this.content = in.readString();
		this.timeCreated = in.readString();
		this.giftCard = in.readString();
	}

	public static final Creator<NotifyFromAdminEntity> CREATOR = new Creator<NotifyFromAdminEntity>() {
		@Override
		public NotifyFromAdminEntity createFromParcel(Parcel in) {
			return new NotifyFromAdminEntity(in);
		}

		@Override
		public NotifyFromAdminEntity[] newArray(int size) {
			return new NotifyFromAdminEntity[size];
		}
	};

	public static Parcelable.Creator getCreator() {
		return CREATOR;
	}

	public String getContent() {
		return content;
	}

	public String getGift_card() {
		return giftCard;
	}

	public String getTimeCreated() {
		return timeCreated;
	}

	public String getTitle() {
		return title;
	}

	public String getUiid() {
		return uiid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGift_card(String gift_card) {
		this.giftCard = gift_card;
	}

	public void setTimeCreated(String timeCreated) {
		this.timeCreated = timeCreated;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUiid(String uiid) {
		this.uiid = uiid;
	}

	/**
	 * org.json's put with a null value removes the key, so null fields are left out of the result
	 * instead of being written as null.
	 */
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("uiid", getUiid());
			obj.put("title", getTitle());
			obj.put("content", getContent());
			obj.put("time_created", getTimeCreated());
			obj.put("gift_card", getGift_card());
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
		dest.writeString(this.uiid);
		dest.writeString(this.title);
		dest.writeString(this.content);
		dest.writeString(this.timeCreated);
		dest.writeString(this.giftCard);
	}
}
