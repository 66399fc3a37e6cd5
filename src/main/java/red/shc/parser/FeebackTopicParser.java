/*
 * Decodes a JSON object carrying two independent arrays, topics and feedbacks, plus status and
 * total strings, and serializes all four under the same keys. Each array has its own count method
 * that treats null as zero, and both arrays start empty so counts are 0 when a key is missing. The
 * String constructor and fromJSONString parse the same way; reading stops at the first key that
 * fails, keeping earlier fields, and the exception is only printed.
 */
package red.shc.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import red.shc.model.JSONAble;

public class FeebackTopicParser implements JSONAble {
	public String status;
	public String total;
	public JSONArray topics = new JSONArray();
	public JSONArray feedbacks = new JSONArray();

	public FeebackTopicParser() {
	}

	public FeebackTopicParser(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("status")) {
				setStatus(jsonObject.getString("status"));
			}
			if (jsonObject.has("total")) {
				// Read before the arrays, so if topics or feedbacks is not an array, status and
				// total are still set.
				setTotal(jsonObject.getString("total"));
			}
			if (jsonObject.has("topics")) {
				setTopics(jsonObject.getJSONArray("topics"));
			}
			if (jsonObject.has("feedbacks")) {
				setFeedbacks(jsonObject.getJSONArray("feedbacks"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getFeedbackCount() {
		return (feedbacks == null) ? 0 : feedbacks.length();
	}

	public JSONArray getFeedbacks() {
		return feedbacks;
	}

	public String getStatus() {
		return status;
	}

	public int getTopicCount() {
		// Topic and feedback counts are separate: a response with 2 topics and no feedbacks key
		// gives 2 here and 0 from getFeedbackCount.
		return (topics == null) ? 0 : topics.length();
	}

	public JSONArray getTopics() {
		return topics;
	}

	public String getTotal() {
		return total;
	}

	public void setFeedbacks(JSONArray feedbacks) {
		this.feedbacks = feedbacks;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTopics(JSONArray topics) {
		this.topics = topics;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	@Override
	public void fromJSONString(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("status")) {
				setStatus(jsonObject.getString("status"));
			}
			if (jsonObject.has("total")) {
				setTotal(jsonObject.getString("total"));
			}
			if (jsonObject.has("topics")) {
				setTopics(jsonObject.getJSONArray("topics"));
			}
			if (jsonObject.has("feedbacks")) {
				setFeedbacks(jsonObject.getJSONArray("feedbacks"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public JSONObject toJSON() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", getStatus());
			jsonObject.put("total", getTotal());
			jsonObject.put("topics", getTopics());
			jsonObject.put("feedbacks", getFeedbacks());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}
}
