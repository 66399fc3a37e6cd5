/*
 * Copies four fields of a partner choice from JSON text or an already parsed object into strings,
 * using the keys id, partner_id, partner_point and partner_money. toJSON writes them back under
 * the same keys. Both constructors check the keys in the same order, so an error on one key leaves
 * the earlier fields set and the later ones null.
 */
package red.shc.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerChoiceParse {
    public String id;
    public String partnerId;
    public String partnerPoint;
    public String partnerMoney;

    public PartnerChoiceParse(String strPartnerChoice) {
        try {
            // Text that is not a JSON object throws here, so all four fields stay null.
            JSONObject rootJson = new JSONObject(strPartnerChoice);
            if (rootJson.has("id")) {
                setId(rootJson.getString("id"));
            }
            if (rootJson.has("partner_id")) {
                setPartnerId(rootJson.getString("partner_id"));
            }
            if (rootJson.has("partner_point")) {
                setPartnerPoint(rootJson.getString("partner_point"));
            }
            if (rootJson.has("partner_money")) {
                setPartnerMoney(rootJson.getString("partner_money"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public PartnerChoiceParse(JSONObject rootJson) {
        // A null object gives an instance with every field null.
        if (rootJson != null) {
            try {
                if (rootJson.has("id")) {
                    setId(rootJson.getString("id"));
                }
                if (rootJson.has("partner_id")) {
                    setPartnerId(rootJson.getString("partner_id"));
                }
                if (rootJson.has("partner_point")) {
                    setPartnerPoint(rootJson.getString("partner_point"));
                }
                if (rootJson.has("partner_money")) {
                    setPartnerMoney(rootJson.getString("partner_money"));
                }
            } catch (JSONException e) {
                // Fields read before the failing key keep their values. For example, a
                // partner_point that getString rejects leaves id and partner_id set and
                // partnerMoney null.
                e.printStackTrace();
            }
        }
    }

    public String getId() {
        return this.id;
    }

    public String getPartnerId() {
        return this.partnerId;
    }

    public String getPartnerMoney() {
        return this.partnerMoney;
    }

    public String getPartnerPoint() {
        return this.partnerPoint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerMoney(String partnerMoney) {
        this.partnerMoney = partnerMoney;
    }

    public void setPartnerPoint(String partnerPoint) {
        this.partnerPoint = partnerPoint;
    }

    /**
     * A null field is left out of the result, because JSONObject.put with a null value removes the
     * key. The keys match the constructors' keys, so passing this result to the JSONObject
     * constructor rebuilds the same fields.
     */
    public JSONObject toJSON() {
        JSONObject data = new JSONObject();
        try {
            data.put("id", getId());
            data.put("partner_id", getPartnerId());
            data.put("partner_point", getPartnerPoint());
            data.put("partner_money", getPartnerMoney());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
