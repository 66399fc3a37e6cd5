/*
 * Decodes a JSON object with status, total and items keys and encodes them back under the same
 * keys. The String constructor and fromJSONString read identically, only overwriting fields whose
 * key is present; a JSONException is printed and the remaining keys are skipped.
 */
package red.shc.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import red.shc.model.JSONAble;

public class NotifyFromAdminParser implements JSONAble {
	public String status;
	public String total;
	/**
	 * Starts empty so getCountItem gives 0 until an items array is parsed.
	 */
	public JSONArray items = new JSONArray();

	public NotifyFromAdminParser() {
	}

	public NotifyFromAdminParser(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("status")) {
				setStatus(jsonObject.getString("status"));
			}
			if (jsonObject.has("total")) {
				setTotal(jsonObject.getString("total"));
			}
			if (jsonObject.has("items")) {
				setItems(jsonObject.getJSONArray("items"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getCountItem() {
		// Counts parsed entries, which need not match the total string; e.g. total "40" with 10
		// items returns 10.
		return (items == null) ? 0 : items.length();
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

			if (jsonObject.has("total")) {
				setTotal(jsonObject.getString("total"));
			}

			if (jsonObject.has("items")) {
				setItems(jsonObject.getJSONArray("items"));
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
			jsonObject.put("items", getItems());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
