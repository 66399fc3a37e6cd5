/*
 * Decodes a JSON object carrying status, total and error_code strings and an array under
 * feedbacks, and writes them back under the same keys. The String constructor and fromJSONString
 * share the same reading and check each key before reading it, so a response without error_code
 * leaves errorCode null. A JSONException is only printed, so invalid input yields an object
 * holding whatever was set before the error.
 */
package red.shc.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import red.shc.model.JSONAble;

public class FeebackParser implements JSONAble {
	public String status;
	public String total;
	public String errorCode;
	/**
	 * Stored under the JSON key feedbacks, not items; starts empty so getCount is 0 when that key
	 * is absent.
	 */
	public JSONArray items = new JSONArray();

	public FeebackParser() {
	}

	public FeebackParser(String json) {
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
			if (jsonObject.has("feedbacks")) {
				setItems(jsonObject.getJSONArray("feedbacks"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getCount() {
		// Returns the number of parsed entries, e.g. 3 for a feedbacks array of three objects,
		// whatever the total string says.
		return (items == null) ? 0 : items.length();
	}

	public String getErrorCode() {
		return errorCode;
	}

	public JSONArray getItems() {
		return items;
	}

	public String getStatus() {
		return status;
	}

	public String getTotal() {
		return total;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setItems(JSONArray items) {
		this.items = items;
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
			if (jsonObject.has("feedbacks")) {
				setItems(jsonObject.getJSONArray("feedbacks"));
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
			jsonObject.put("feedbacks", getItems());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

}
