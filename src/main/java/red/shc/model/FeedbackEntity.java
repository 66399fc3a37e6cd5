/*
 * Holds one feedback record: an id, a question, a topic id and name, a creation time, an unread
 * count kept as a string, and a selection flag. Records are built from a JSONObject or JSON text,
 * rebuilt from a Parcel, or written back out with toJSON. The JSON constructors read the same keys
 * that toJSON writes. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them. The unread count goes through setUnreadTotal, which turns any non-integer into "0",
 * and unreadTotalToInt gives it as a number. The selection flag travels through parcels but never
 * through JSON.
 */
package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

import brirolix.grasys.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeedbackEntityCreator;

public class FeedbackEntity implements Parcelable {

	/**
	 * Parcelable.Creator the platform uses to rebuild instances from a Parcel; getCreator returns
	 * this same object.
	 */
	public static final Parcelable.Creator CREATOR = new FeedbackEntityCreator();

	/**
	 * Starts at 0 and stays 0 when the JSON has no "date_create" key.
	 */
	public long dateCreate = 0;

	public String feedbackQuestion;

	public String feedbackId;

	public String topicId;

	public String topicName;

	public String unreadTotal;

	public boolean selected;
	
	public FeedbackEntity() {
	}

	public static Creator getCreator() {
		return CREATOR;
	}

	/**
	 * Reads fields in the exact order writeToParcel writes them, so changing one side alone shifts
	 * every later field. unreadTotal is assigned directly here, so it skips the "0" substitution
	 * that setUnreadTotal does.
	 */
	public FeedbackEntity(Parcel in) {
		feedbackId = in.readString();
		feedbackQuestion = in.readString();
		topicId = in.readString();
		topicName = in.readString();
		dateCreate = in.readLong();
		unreadTotal = in.readString();
		// The flag is stored in the parcel as an int: 1 means true and any other value means
		// false.
		selected = (in.readInt() == 1 ? true : false);
	}

	public FeedbackEntity(String feedbackId, String feedbackQuestion,
			String topicId, String topicName, long dateCreate,
			String unreadTotal, boolean selected) {
		super();
		this.feedbackId = feedbackId;
		this.feedbackQuestion = feedbackQuestion;
		this.topicId = topicId;
		this.topicName = topicName;
		this.dateCreate = dateCreate;
		this.unreadTotal = unreadTotal;
		this.selected = selected;
	}

	/**
	 * Copies each key only when it is present, so a missing key leaves its field null, or 0 for
	 * dateCreate. total_unread goes through setUnreadTotal, so "12" is kept and "abc" is stored as
	 * "0". A JSONException is printed and swallowed; fields set before it stay set and the rest
	 * keep their defaults. A null object gives an all-default instance, and selected ends up false
	 * in every case.
	 */
	public FeedbackEntity(JSONObject jFeedbackEntity) {
		super();
		try {
			if (jFeedbackEntity != null) {
				if (jFeedbackEntity.has("feedback_id")) {
					setFeedbackId(jFeedbackEntity
							.getString("feedback_id"));
				}
				if (jFeedbackEntity.has("feedback_question")) {
					setFeedbackQuestion(jFeedbackEntity
							.getString("feedback_question"));
				}
				if (jFeedbackEntity.has("topic_id")) {
					setTopicId(jFeedbackEntity.getString("topic_id"));
				}
				if (jFeedbackEntity.has("topic_name")) {
					setTopicName(jFeedbackEntity.getString("topic_name"));
				}
				if (jFeedbackEntity.has("date_create")) {
					setDateCreate(jFeedbackEntity
							.getLong("date_create"));
				}
				if (jFeedbackEntity.has("total_unread")) {
					setUnreadTotal(jFeedbackEntity
							.getString("total_unread"));
				}
				setSelected(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the text into a JSONObject, then applies the same key mapping as the JSONObject
	 * constructor. If the text fails to parse, the caught JSONException is printed and every field
	 * keeps its default.
	 */
	public FeedbackEntity(String jsonFeedback) {
		try {
			JSONObject jFeedbackEntity = new JSONObject(jsonFeedback);
			if (jFeedbackEntity != null) {
				if (jFeedbackEntity.has("feedback_id")) {
					setFeedbackId(jFeedbackEntity
							.getString("feedback_id"));
				}
				if (jFeedbackEntity.has("feedback_question")) {
					setFeedbackQuestion(jFeedbackEntity
							.getString("feedback_question"));
				}
				if (jFeedbackEntity.has("topic_id")) {
					setTopicId(jFeedbackEntity.getString("topic_id"));
				}
				if (jFeedbackEntity.has("topic_name")) {
					setTopicName(jFeedbackEntity.getString("topic_name"));
				}
				if (jFeedbackEntity.has("date_create")) {
					setDateCreate(jFeedbackEntity
							.getLong("date_create"));
				}
				if (jFeedbackEntity.has("total_unread")) {
					setUnreadTotal(jFeedbackEntity
							.getString("total_unread"));
				}
				setSelected(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public long getDateCreate() {
		return dateCreate;
	}

	public String getFeedbackId() {
		return feedbackId;
	}

	public String getFeedbackQuestion() {
		return feedbackQuestion;
	}

	public String getTopicId() {
		return topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public String getUnreadTotal() {
		return unreadTotal;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setDateCreate(long dateCreate) {
		this.dateCreate = dateCreate;
	}

	public void setFeedbackId(String feedbackId) {
		this.feedbackId = feedbackId;
	}

	public void setFeedbackQuestion(String feedbackQuestion) {
		this.feedbackQuestion = feedbackQuestion;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	/**
	 * Stores the value only when StringUtils.isInteger accepts it and "0" otherwise, so the field
	 * never holds a value isInteger rejects once set through here.
	 */
	public void setUnreadTotal(String unreadTotal) {
		if (StringUtils.isInteger(unreadTotal)) {
			this.unreadTotal = unreadTotal;
		} else {
			this.unreadTotal = "0";
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor. selected is written as 1 or 0.
		dest.writeString(feedbackId);
		dest.writeString(feedbackQuestion);
		dest.writeString(topicId);
		dest.writeString(topicName);
		dest.writeLong(dateCreate);
		dest.writeString(unreadTotal);
		dest.writeInt((selected ? 1 : 0));
	}
	
	/**
	 * Parses unreadTotal when isInteger accepts it and returns 0 otherwise; for example "7" gives
	 * 7 and "abc" gives 0.
	 */
	public int unreadTotalToInt() {
		if (StringUtils.isInteger(unreadTotal)) {
			return Integer.parseInt(unreadTotal);
		} else {
			return 0;
		}
	}
	
	/**
	 * Writes the same keys the JSON constructors read, so feeding this output back in restores
	 * every field except selected, which comes back false. If a JSONException occurs, it is
	 * printed and the partly filled object is still returned.
	 */
	public JSONObject toJSON() {
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("feedback_id", getFeedbackId());
			jObject.put("feedback_question", getFeedbackQuestion());
			jObject.put("topic_id", getTopicId());
			jObject.put("topic_name", getTopicName());
			jObject.put("date_create", getDateCreate());
			jObject.put("total_unread", getUnreadTotal());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject;
	}
}
