/*
 * Reads status, total and an items array from JSON text and writes them back under the same keys
 * in toJSON. Each key is copied only when present, in the order status, total, items, so an error
 * reading items keeps the first two. Parse errors are logged and swallowed, so the caller must
 * check fields for null.
 */
package red.shc.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import red.shc.model.JSONAble;

public class UploadHistoryParser implements JSONAble {
    public String status;
    /**
     * Stored as the text received. Nothing here compares it with getCountItem, which counts the
     * entries of items.
     */
    public String total;
    public JSONArray items = new JSONArray();

    public UploadHistoryParser() {
    }

    public UploadHistoryParser(String json) {
        fromJSONString(json);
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

    public int getCountItem() {
        // Returns 0 both when items has been set to null and when it is empty.
        return this.items == null ? 0 : this.items.length();
    }

    public JSONArray getItems() {
        return this.items;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTotal() {
        return this.total;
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
    public JSONObject toJSON() {
        JSONObject data = new JSONObject();
        try {
            data.put("status", getStatus());
            data.put("total", getTotal());
            data.put("items", getItems());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Fills only items, from the given array text; status and total stay null.
     */
    public UploadHistoryParser(String itemsJson, JSONArray json) {
        try {
            setItems(new JSONArray(itemsJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
