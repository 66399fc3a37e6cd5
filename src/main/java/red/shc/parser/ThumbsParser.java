/*
 * Reads a status string and an array stored under the key list from JSON text, keeps the array as
 * items, and writes both back under the same keys in toJSON. Absent keys leave fields unchanged. A
 * parse failure is logged, not thrown.
 */
package red.shc.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import red.shc.model.JSONAble;

public class ThumbsParser implements JSONAble {
    public String status;
    /**
     * Empty by default, so getCountItem is 0 until a list is read.
     */
    public JSONArray items = new JSONArray();

    public ThumbsParser() {
    }

    public ThumbsParser(String json) {
        fromJSONString(json);
    }

    @Override
    public void fromJSONString(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("status")) {
                setStatus(jsonObject.getString("status"));
            }
            if (jsonObject.has("list")) {
                // getJSONArray throws if list is not an array; status, which is read first, is
                // kept.
                setItems(jsonObject.getJSONArray("list"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getCountItem() {
        return this.items == null ? 0 : this.items.length();
    }

    public JSONArray getItems() {
        return this.items;
    }

    public String getStatus() {
        return this.status;
    }

    public void setItems(JSONArray items) {
        this.items = items;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject data = new JSONObject();
        try {
            data.put("status", getStatus());
            data.put("list", getItems());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Parses the text as the items array alone; status stays null.
     */
    public ThumbsParser(String itemsJson, JSONArray json) {
        try {
            setItems(new JSONArray(itemsJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
