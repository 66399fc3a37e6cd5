/*
 * Reads a share-link response whose top level is a JSON array, taking only its first object. When
 * that object's status is "1", the url_share array is kept whole. Each entry's content is also
 * stored in a map under its language, which shareLink then formats with a password. toJSON writes
 * status and the raw array as an object, not an array, and leaves the map out.
 */
package red.shc.parser;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import red.shc.model.JSONAble;

public class UrlShareParser implements JSONAble {
    public String status;
    public JSONArray shareUrl = new JSONArray();
    /**
     * Raw map from language to content string. Entries are added on each parse without clearing
     * earlier ones, and a repeated language keeps the last content.
     */
    public HashMap shareUrlByLanguage = new HashMap();

    public UrlShareParser() {
    }
    public UrlShareParser(String json) {
        fromJSONString(json);
    }

    @Override
    public void fromJSONString(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            // An empty array leaves every field unchanged.
            if (jsonArray.length() > 0) {
                JSONObject obj = jsonArray.getJSONObject(0);
                if (obj != null) {
                    if (obj.has("status")) {
                        setStatus(obj.getString("status"));
                    }
                    // Any other status, or none, skips url_share. shareUrl then stays as it was,
                    // and on a fresh instance shareLink returns "" for every language.
                    if ("1".equalsIgnoreCase(getStatus())) {
                        if (obj.has("url_share")) {
                            JSONArray arrShareUrl = obj.getJSONArray("url_share");
                            setShareUrl(arrShareUrl);
                            int total = arrShareUrl.length();
                            for (int i = 0; i < total; i++) {
                                // getJSONObject throws if an entry is not an object, which ends
                                // the loop with earlier entries already mapped.
                                JSONObject item = arrShareUrl.getJSONObject(i);
                                if (item != null) {
                                    // Entries lacking either key stay in shareUrl but get no map
                                    // entry.
                                    if (item.has("content") && item.has("language")) {
                                        this.shareUrlByLanguage.put(item.getString("language"), item.getString("content"));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONArray getShareUrl() {
        return this.shareUrl;
    }

    public String getStatus() {
        return this.status;
    }

    public HashMap getmShareUrl() {
        return this.shareUrlByLanguage;
    }

    /** The share link: the template of the language formatted with the password; empty when the language has none. */
    public String shareLink(String language, String password) {
        // Example: a template "p=%s" and password "ab" give "p=ab".
        return shareUrlByLanguage.containsKey(language) ? String.format((String) shareUrlByLanguage.get(language), password) : "";
    }

    public void setShareUrl(JSONArray shareUrl2) {
        this.shareUrl = shareUrl2;
    }

    public void setStatus(String status2) {
        this.status = status2;
    }

    public void setmShareUrl(HashMap mShareUrl2) {
        this.shareUrlByLanguage = mShareUrl2;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject data = new JSONObject();
        try {
            data.put("status", getStatus());
            data.put("url_share", getShareUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
