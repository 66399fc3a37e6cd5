/*
 * Decodes a JSON object holding status, total and error_code strings plus an array under answers,
 * and encodes the same four keys in toJSON. The String constructor and fromJSONString read
 * identically, each key only if present, so absent keys keep their defaults: null for the strings
 * and an empty array for conversationList. Parse failures are printed and not rethrown, leaving
 * whatever fields were set before the failing key.
 */
package red.shc.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import red.shc.model.JSONAble;

public class FeebackDetailParser implements JSONAble {
	public String status;
	public String total;
	public String errorCode;
	/**
	 * Filled from the answers key, not a key named after the field, so reading and toJSON must
	 * both use answers.
	 */
	public JSONArray conversationList = new JSONArray();

	public FeebackDetailParser() {
	}

	public FeebackDetailParser(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("status")) {
				setStatus(jsonObject.getString("status"));
			}
			if (jsonObject.has("error_code")) {
				// Read before total and answers, so if answers turns out not to be an array,
				// status and errorCode are still kept.
				setErrorCode(jsonObject.getString("error_code"));
			}
			if (jsonObject.has("total")) {
				setTotal(jsonObject.getString("total"));
			}
			if (jsonObject.has("answers")) {
				setConversationList(jsonObject.getJSONArray("answers"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public JSONArray getConversationList() {
		return conversationList;
	}

	public int getCount() {
		// Counts entries actually held, independent of the total string; a null list counts as 0.
		return (conversationList == null) ? 0 : conversationList.length();
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getStatus() {
		return status;
	}

	public String getTotal() {
		return total;
	}

	public void setConversationList(JSONArray conversationList) {
		this.conversationList = conversationList;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setStatus(String status) {
		this.status = status;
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
			if (jsonObject.has("error_code")) {
				setErrorCode(jsonObject.getString("error_code"));
			}
			if (jsonObject.has("total")) {
				setTotal(jsonObject.getString("total"));
			}
			if (jsonObject.has("answers")) {
				setConversationList(jsonObject.getJSONArray("answers"));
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
			jsonObject.put("error_code", getErrorCode());
			jsonObject.put("total", getTotal());
			jsonObject.put("answers", getConversationList());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
