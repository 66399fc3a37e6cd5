/*
 * Holds a status string, a total string and an items array read from a JSON object, and writes
 * those three keys back out through toJSON. The String constructor and fromJSONString read the
 * same way, and each key is applied only if present, so a missing key leaves the current value.
 * The two-argument constructor instead takes a bare JSON array as the items. A JSONException is
 * printed and swallowed, so callers get a partly filled object rather than an error.
 */
package red.shc.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import red.shc.model.JSONAble;

public class DownloadHistoryParser implements JSONAble {
    public String status;
    public String total;
    /**
     * Starts empty, not null, so getCountItem returns 0 before any parse; a later setItems(null)
     * is also reported as 0 there.
     */
    public JSONArray items = new JSONArray();

    public DownloadHistoryParser() {
    }

    public DownloadHistoryParser(String json) {
        try {
            // Keys are applied in order; if items is present but not an array, getJSONArray throws
            // and the status and total already read are kept.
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

    public DownloadHistoryParser(String json, JSONArray items) {
        try {
            // The whole input must be an array; for example [{...},{...}] replaces items and gives
            // a count of 2, and an empty array gives 0.
            JSONArray jsonArray = new JSONArray(json);
            setItems(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getCountItem() {
        // Counts the entries actually held, which can differ from the total string; total "40"
        // with a 10-entry items array gives 10.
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
            // In org.json, putting a null value removes the key, so an unset status or total is
            // left out of the output rather than written as null.
            jsonObject.put("items", getItems());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
