/*
 * Reads four status strings from JSON text and writes them back under the same keys: status,
 * purchase, exchange and notice_unread. Every field defaults to "0", so a key absent from the
 * input reads as "0" rather than null. A text that fails to parse leaves all four fields at their
 * current values.
 */
package red.shc.parser;

import org.json.JSONException;
import org.json.JSONObject;

import red.shc.model.JSONAble;

public class SaleParser implements JSONAble {
    /**
     * Example: parsing {"status":"1"} gives status "1", while purchase, exchange and noticeUnread
     * remain "0".
     */
    public String status = "0";
    public String purchase = "0";
    public String exchange = "0";
    public String noticeUnread = "0";

    public SaleParser() {
    }

    public SaleParser(String json) {
        fromJSONString(json);
    }

    @Override
    public void fromJSONString(String json) {
        try {
            JSONObject json2 = new JSONObject(json);
            if (json2.has("status")) {
                setStatus(json2.getString("status"));
            }
            if (json2.has("exchange")) {
                setExchange(json2.getString("exchange"));
            }
            if (json2.has("purchase")) {
                setPurchase(json2.getString("purchase"));
            }
            // The snake_case key maps to the noticeUnread field through setNotice_unread. toJSON
            // writes it under the same key.
            if (json2.has("notice_unread")) {
                setNotice_unread(json2.getString("notice_unread"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getExchange() {
        return this.exchange;
    }

    public String getNotice_unread() {
        return this.noticeUnread;
    }

    public String getPurchase() {
        return this.purchase;
    }

    public String getStatus() {
        return this.status;
    }

    public void setExchange(String exchangePointUS) {
        this.exchange = exchangePointUS;
    }

    public void setNotice_unread(String notice_unread) {
        this.noticeUnread = notice_unread;
    }

    public void setPurchase(String purchasePointUS) {
        this.purchase = purchasePointUS;
    }

    /**
     * Setters take any string, including null. A null field is then left out of toJSON's result,
     * because put with null removes the key.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject data = new JSONObject();
        try {
            data.put("status", getStatus());
            data.put("exchange", getExchange());
            data.put("purchase", getPurchase());
            data.put("notice_unread", getNotice_unread());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
