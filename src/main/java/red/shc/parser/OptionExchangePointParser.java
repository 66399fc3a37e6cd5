/*
 * Reads a status string and an items object from JSON response text and writes them back under the
 * same keys, so toJSON output can be parsed again by fromJSONString. Only keys present in the
 * input are copied. A text that fails to parse is logged, and the fields keep their earlier
 * values.
 */
package red.shc.parser;

import org.json.JSONException;
import org.json.JSONObject;

import red.shc.model.JSONAble;

public class OptionExchangePointParser implements JSONAble {
    public String status;
    /**
     * Starts as an empty object, so getCountItem returns 0 before any parse.
     */
    public JSONObject items = new JSONObject();

    public OptionExchangePointParser() {
    }

    public OptionExchangePointParser(String json) {
        fromJSONString(json);
    }

    @Override
    public void fromJSONString(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("status")) {
                setStatus(jsonObject.getString("status"));
            }
            if (jsonObject.has("items")) {
                setItems(jsonObject.getJSONObject("items"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getCountItem() {
        // Counts the keys of the object. It guards against null because setItems accepts null.
        return this.items == null ? 0 : this.items.length();
    }

    public JSONObject getItems() {
        return this.items;
    }

    public String getStatus() {
        return this.status;
    }

    public void setItems(JSONObject items) {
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
            data.put("items", getItems());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Fills only items, from the given text; status stays null.
     */
    public OptionExchangePointParser(String itemsJson, JSONObject json) {
        try {
            setItems(new JSONObject(itemsJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
