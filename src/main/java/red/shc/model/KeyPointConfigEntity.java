/*
 * Holds three string settings, status, points and keys, read from the first object of a JSON
 * array. fromJSONString and the String constructor parse the same way. toJSON writes the three
 * fields as a single object, not wrapped in an array.
 */
package red.shc.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyPointConfigEntity implements JSONAble {
	public String status;

	public String points;

	public String keys;

	public KeyPointConfigEntity() {
	}

	/**
	 * Reads only element 0, so an empty array leaves all fields unchanged, and each key is copied
	 * only when present. If the text is not a JSON array, or its first element is not an object,
	 * the JSONException is printed and swallowed.
	 */
	@Override
	public void fromJSONString(String json) {
		try {
			JSONArray jKeys = new JSONArray(json);
			if (jKeys.length() > 0) {
				JSONObject jPurchase = jKeys.getJSONObject(0);
				if (jPurchase.has("status"))
					setStatus(jPurchase.getString("status"));

				if (jPurchase.has("points"))
					setPoints(jPurchase.getString("points"));

				if (jPurchase.has("keys"))
					setKeys(jPurchase.getString("keys"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getKeys() {
		return keys;
	}

	public String getPoints() {
		return points;
	}

	public String getStatus() {
		return status;
	}

	public void setKeys(String keys) {
		this.keys = keys;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject jPurchase = new JSONObject();
		try {
			jPurchase.put("status", getStatus());
			jPurchase.put("points", getPoints());
			jPurchase.put("keys", getKeys());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jPurchase;
	}
	
	/**
	 * Runs the same parsing as fromJSONString on the new instance, so fields not found in the
	 * input stay null.
	 */
	public KeyPointConfigEntity(String jPurchaseEntity) {
		super();
		try {
			JSONArray jKeys = new JSONArray(jPurchaseEntity);
			if (jKeys.length() > 0) {
				JSONObject jPurchase = jKeys.getJSONObject(0);
				if (jPurchase.has("status"))
					setStatus(jPurchase.getString("status"));

				if (jPurchase.has("points"))
					setPoints(jPurchase.getString("points"));

				if (jPurchase.has("keys"))
					setKeys(jPurchase.getString("keys"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
