/*
 * Parses an upload response given as a JSON array, reading only its first object, into public
 * string fields plus a urls array, and turns that array into download paths. The string
 * constructor and fromJSONString parse identically, each setting just the fields whose keys are
 * present and leaving the rest as they were. urlsToString and urlsToArrayList both walk urls and
 * keep the value under URL_DOWNLOAD_ITEM_KEY from each element that has it. toJSON returns an
 * object carrying none of these fields.
 */
package red.shc.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadResultJsonEntity implements JSONAble {

    public static final String FILE_NAME_KEY = "idResource";
    public static final String URL_THUMBNAIL_ITEM_KEY = "url_thumbs";
    /**
     * Key read from each urls element by urlsToString and urlsToArrayList.
     */
    public static final String URL_DOWNLOAD_ITEM_KEY = "url_original";

    public String status;
    public String password;
    public String timeDownloadFree;
    public String shared;
    public String numberFiles;
    public String timeFileExists;
    public String timeUpload;
    /**
     * Starts as an empty array, so the url helpers return empty results when the response has no
     * "url" key; setUrls may replace it with null, which both helpers check for.
     */
    public JSONArray urls = new JSONArray();

    public UploadResultJsonEntity (){
    }


    /**
     * Parse errors are printed and swallowed, so a malformed string yields null strings and an
     * empty urls array; an error partway through keeps the fields already set before it.
     */
    public UploadResultJsonEntity(String jsonString) {
        try {
            JSONArray array = new JSONArray(jsonString);
            if (array.length() > 0) {
                JSONObject object = array.getJSONObject(0);
                if (object.has("status")) {
                    setStatus(object.getString("status"));
                }
                if (object.has("password")) {
                    setPassword(object.getString("password"));
                }
                // Response keys differ from field names here: "password_free" fills
                // timeDownloadFree, and below "number_files" fills numberFiles and "time_store"
                // fills timeFileExists.
                if (object.has("password_free")) {
                    setTimeDownloadFree(object.getString("password_free"));
                }
                if (object.has("shared")) {
                    setShared(object.getString("shared"));
                }
                if (object.has("number_files")) {
                    setNumberFiles(object.getString("number_files"));
                }
                if (object.has("time_store")) {
                    setTimeFileExists(object.getString("time_store"));
                }
                if (object.has("timeUpload")) {
                    setTimeUpload(object.getString("timeUpload"));
                }
                if (object.has("url")) {
                    // If "url" is not an array, getJSONArray throws and the catch leaves urls as
                    // it was.
                    setUrls(object.getJSONArray("url"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getNumberFiles() {
        return numberFiles;
    }

    public String getPassword() {
        return password;
    }

    public String getShared() {
        return shared;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeDownloadFree() {
        return timeDownloadFree;
    }

    public String getTimeFileExists() {
        return timeFileExists;
    }

    public String getTimeUpload() {
        return timeUpload;
    }

    public JSONArray getUrls() {
        return urls;
    }

    public void setNumberFiles(String numberFiles) {
        this.numberFiles = numberFiles;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setShared(String shared) {
        this.shared = shared;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeDownloadFree(String timeDownloadFree) {
        this.timeDownloadFree = timeDownloadFree;
    }

    public void setTimeFileExists(String timeFileExists) {
        this.timeFileExists = timeFileExists;
    }

    public void setTimeUpload(String timeUpload) {
        this.timeUpload = timeUpload;
    }

    public void setUrls(JSONArray urls) {
        this.urls = urls;
    }

    @Override
    public void fromJSONString(String jsonString) {
        try {
            JSONArray array = new JSONArray(jsonString);
            if (array.length() > 0) {
                JSONObject object = array.getJSONObject(0);
                if (object.has("status")) {
                    setStatus(object.getString("status"));
                }
                if (object.has("password")) {
                    setPassword(object.getString("password"));
                }
                if (object.has("password_free")) {
                    setTimeDownloadFree(object.getString("password_free"));
                }
                if (object.has("shared")) {
                    setShared(object.getString("shared"));
                }
                if (object.has("number_files")) {
                    setNumberFiles(object.getString("number_files"));
                }
                if (object.has("time_store")) {
                    setTimeFileExists(object.getString("time_store"));
                }
                if (object.has("timeUpload")) {
                    setTimeUpload(object.getString("timeUpload"));
                }
                if (object.has("url")) {
                    setUrls(object.getJSONArray("url"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJSON() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
    
    /**
     * Concatenates each download path with a leading "|", so urls holding objects with paths a and
     * b gives "|a|b"; returns "" when urls is null, empty or lacks the key. An element that is not
     * a JSON object throws inside the loop, is printed, and the loop moves to the next index.
     */
    public String urlsToString() {
        String str = "";
        if (urls != null && urls.length() >= 1) {
            for (int i = 0; i < urls.length(); i++) {
                try {
                    JSONObject o = urls.getJSONObject(i);
                    if (o != null && o.has(URL_DOWNLOAD_ITEM_KEY)) {
                        String path = o.getString(URL_DOWNLOAD_ITEM_KEY);
                        str += "|" + path;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }

    /**
     * Collects the same paths as urlsToString into a raw ArrayList of strings, in array order,
     * skipping elements that lack the key or fail to read; it is empty rather than null when
     * nothing matches.
     */
    public ArrayList urlsToArrayList() {
        ArrayList list = new ArrayList();
        if (urls != null && urls.length() >= 1) {
            for (int i = 0; i < urls.length(); i++) {
                try {
                    JSONObject o = urls.getJSONObject(i);
                    if (o != null && o.has(URL_DOWNLOAD_ITEM_KEY)) {
                        String path = o.getString(URL_DOWNLOAD_ITEM_KEY);
                        list.add(path);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
    
}
