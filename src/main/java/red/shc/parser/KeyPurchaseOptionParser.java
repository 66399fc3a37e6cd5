/*
 * Decodes a JSON object whose array under list becomes items, together with status and client_id
 * strings, and toJSON writes the same three keys. The String constructor and fromJSONString read
 * each key only when present, leaving defaults otherwise, and print rather than rethrow a
 * JSONException.
 */
package red.shc.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import red.shc.model.JSONAble;

public class KeyPurchaseOptionParser implements JSONAble {
	public String status;
	/**
	 * Held under the JSON key list; starts empty so getCountItem is 0 when list is absent.
	 */
	public JSONArray items = new JSONArray();
	public String clientId;

	public KeyPurchaseOptionParser() {
	}

	public KeyPurchaseOptionParser(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("status")) {
				setStatus(jsonObject.getString("status"));
			}
			// client_id is read after list, so a list value that is not an array leaves clientId
			// unset while status is kept.
			if (jsonObject.has("list")) {
				setItems(jsonObject.getJSONArray("list"));
			}
			if (jsonObject.has("client_id")) {
				setClientId(jsonObject.getString("client_id"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getClientId() {
		return clientId;
	}

	public int getCountItem() {
		return (items == null) ? 0 : items.length();
	}

	public JSONArray getItems() {
		return items;
	}

	public String getStatus() {
		return status;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setItems(JSONArray items) {
		this.items = items;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public void fromJSONString(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("status")) {
				setStatus(jsonObject.getString("status"));
			}
			if (jsonObject.has("list")) {
				setItems(jsonObject.getJSONArray("list"));
			}
			if (jsonObject.has("client_id")) {
				setClientId(jsonObject.getString("client_id"));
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
			// In org.json a null value removes the key, so an unset status or clientId is omitted
			// from the output.
			jsonObject.put("list", getItems());
			jsonObject.put("client_id", getClientId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
