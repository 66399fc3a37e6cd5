/*
 * Holds the parsed reply to a download request: a JSON array whose first object carries folder,
 * sharing, file-list, point and timing values, which are copied into public fields. The
 * JSON-string constructor and fromJSONString run the same key-by-key parse. Every key is optional,
 * so an absent key leaves that field at its default, and fromJSONString can fill an object made
 * with the empty constructor. Integer keys are read only after StringUtils.isInteger accepts their
 * string form, and the rating only after StringUtils.isNumber does. The time getters wrapped in
 * nullToEmpty return empty strings rather than null, and msgUnreadTotalToInt turns the unread
 * count into an int.
 */
package red.shc.model;

import brirolix.grasys.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadResponseJsonEntity implements JSONAble {
    /**
     * Status codes are kept as strings because status holds the raw string from the response, so
     * matching a code is a string comparison, such as "1" against status, not a numeric one.
     */
    public static final String STATUS_SUCCESS = "1";
    public static final String STATUS_FAILURE = "0";
    public static final String STATUS_EXPIRED_FREE_TIME_DOWNLOAD = "-1";

    /**
     * Key for folderThumbPreview; both parsers read it through this constant rather than a
     * literal.
     */
    public static final String FOLDER_THUMBNAIL_PRE_KEY = "folder_thumb_pre";
    public static final String URL_DOWNLOAD_ITEM_KEY = "url_original";
    public static final String URL_THUMBNAIL_ITEM_KEY = "url_thumbs";
    public static final String SIZE_ITEM_KEY = "size";
    public static final String FOLDER_STATUS_LOCK = "lock";

    public String status;
    public String folderThumb;//folder_thumb
    public String folderThumbPreview;
    public String folderStatus;
    public String downloads;
    public String password;
    public String shared;
    public String numberFiles;
    /**
     * A response that lacks the matching key leaves these initial values in place, and so does a
     * non-integer value for the guarded int keys.
     */
    public long totalSize = 0;
    public String timeDownloaded;
    /**
     * Starts as an empty array, so getUrlList returns an array even when the response has no url
     * key. setUrlList replaces the reference with the array taken from the response.
     */
    public JSONArray urlList = new JSONArray();
    public String folderOwner;
    public String msgUnreadTotal;
    public int isVideo = 0;
    public String convertStatus;
    /**
     * Starts at 1, not 0, so a response that lacks key_for_download or gives a non-integer value
     * reads as 1.
     */
    public int numberKeyForDownload = 1;
    public int redemPoint = 0;
    public String freeDownloadTime;
    public String fileExistsTime;
    public String timeFreeDowloadRemain;
    public int reDownload = 0;
    public float averageRating = 0;
    public String uploadedTime;

    public float getAverageRating() {
        return averageRating;
    }

    public String getConvertStatus() {
        return convertStatus;
    }

    public String getDownloads() {
        return downloads;
    }

    public String getFileExistsTime() {
        // Returns "" instead of null when time_store was never set. getFreeDownloadTime,
        // getTimeFreeDowloadRemain and getUploadedTime do the same, while plain getters such as
        // getStatus can still return null.
        return StringUtils.nullToEmpty(fileExistsTime);
    }

    public String getFolderOwner() {
        return folderOwner;
    }

    public String getFolderStatus() {
        return folderStatus;
    }

    public String getFolderThumb() {
        return folderThumb;
    }

    public String getFolderThumbPreview() {
        return folderThumbPreview;
    }

    public String getFreeDownloadTime() {
        return StringUtils.nullToEmpty(freeDownloadTime);
    }

    public int getIsVideo() {
        return isVideo;
    }

    public String getMsgUnreadTotal() {
        return msgUnreadTotal;
    }

    public String getNumberFiles() {
        return numberFiles;
    }

    public int getNumberKeyForDownload() {
        return numberKeyForDownload;
    }

    public String getPassword() {
        return password;
    }

    public int getReDownload() {
        return reDownload;
    }

    public int getRedemPoint() {
        return redemPoint;
    }

    public String getShared() {
        return shared;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeDownloaded() {
        return timeDownloaded;
    }

    public String getTimeFreeDowloadRemain() {
        return StringUtils.nullToEmpty(timeFreeDowloadRemain);
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getUploadedTime() {
        return StringUtils.nullToEmpty(uploadedTime);
    }

    public JSONArray getUrlList() {
        return urlList;
    }

    /**
     * Parses the unread count only when StringUtils.isInteger accepts it. For example "5" gives 5,
     * while null or text such as "3a" gives 0.
     */
    public int msgUnreadTotalToInt() {
        if (StringUtils.isInteger(this.msgUnreadTotal)) {
            return Integer.parseInt(this.msgUnreadTotal);
        } else {
            return 0;
        }
    }

    /**
     * Decimal string of redemPoint; for example 25 gives "25".
     */
    public String redemPointToString() {
        return Integer.toString(this.redemPoint);
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public void setConvertStatus(String convertStatus) {
        this.convertStatus = convertStatus;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setFileExistsTime(String fileExistsTime) {
        this.fileExistsTime = fileExistsTime;
    }

    public void setFolderOwner(String folderOwner) {
        this.folderOwner = folderOwner;
    }

    public void setFolderStatus(String folderStatus) {
        this.folderStatus = folderStatus;
    }

    public void setFolderThumb(String folderThumb) {
        this.folderThumb = folderThumb;
    }

    public void setFolderThumbPreview(String folderThumbPreview) {
        this.folderThumbPreview = folderThumbPreview;
    }

    public void setFreeDownloadTime(String freeDownloadTime) {
        this.freeDownloadTime = freeDownloadTime;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public void setMsgUnreadTotal(String msgUnreadTotal) {
        this.msgUnreadTotal = msgUnreadTotal;
    }

    public void setNumberFiles(String numberFiles) {
        this.numberFiles = numberFiles;
    }

    public void setNumberKeyForDownload(int numberKeyForDownload) {
        this.numberKeyForDownload = numberKeyForDownload;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReDownload(int reDownload) {
        this.reDownload = reDownload;
    }

    public void setRedemPoint(int redemPoint) {
        this.redemPoint = redemPoint;
    }

    public void setShared(String shared) {
        this.shared = shared;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeDownloaded(String timeDownloaded) {
        this.timeDownloaded = timeDownloaded;
    }

    public void setTimeFreeDowloadRemain(String timeFreeDowloadRemain) {
        this.timeFreeDowloadRemain = timeFreeDowloadRemain;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUploadedTime(String uploadedTime) {
        // Normalised on write as well as in getUploadedTime, so after any call, even one with
        // null, the field holds a non-null string. If time_upload is absent, this setter is never
        // called and the field stays null.
        this.uploadedTime = StringUtils.nullToEmpty(uploadedTime);
    }

    public void setUrlList(JSONArray urlList) {
        this.urlList = urlList;
    }

    public DownloadResponseJsonEntity() {
    }

    /**
     * Expects the response to be a JSON array and reads only element 0. An empty array leaves
     * every field at its default.
     */
    public DownloadResponseJsonEntity(String jsonResponse) {
        try {
            JSONArray mainJsonObject = new JSONArray(jsonResponse);
            if (mainJsonObject.length() > 0) {
                // getJSONObject throws when element 0 is not an object, and the catch below then
                // leaves every field at its default.
                JSONObject content = mainJsonObject.getJSONObject(0);
                //set download response.
                if (content.has("status")) {
                    setStatus(content.getString("status"));
                }
                if (content.has("folder_thumb")) {
                    setFolderThumb(content.getString("folder_thumb"));
                }
                if (content.has(FOLDER_THUMBNAIL_PRE_KEY)) {
                    setFolderThumbPreview(content.getString(FOLDER_THUMBNAIL_PRE_KEY));
                }
                if (content.has("status_folder")) {
                    setFolderStatus(content.getString("status_folder"));
                }
                if (content.has("password")) {
                    setPassword(content.getString("password"));
                }
                if (content.has("downloads")) {
                    setDownloads(content.getString("downloads"));
                }
                if (content.has("shared")) {
                    setShared(content.getString("shared"));
                }
                if (content.has("number_files")) {
                    setNumberFiles(content.getString("number_files"));
                }
                if (content.has("timedownloaded")) {
                    setTimeDownloaded(content.getString("timedownloaded"));
                }
                if (content.has("url")) {
                    // getJSONArray throws when url is present but not an array. Control jumps to
                    // the catch, so the keys read after this one, from totalSize through rating,
                    // stay unset while the earlier ones are kept.
                    setUrlList(content.getJSONArray("url"));
                }
                if (content.has("totalSize")) {
                    setTotalSize(content.getLong("totalSize"));
                }
                if (content.has("owner_folder")) {
                    setFolderOwner(content.getString("owner_folder"));
                }
                if (content.has("messager_unread")) {
                    setMsgUnreadTotal(content.getString("messager_unread"));
                }
                if (content.has("convert_status")) {
                    setConvertStatus(content.getString("convert_status"));
                }

                // The value's string form is checked first, so a non-integer such as "yes" leaves
                // isVideo at 0 instead of reaching getInt.
                if(content.has("is_video") && StringUtils.isInteger(content.getString("is_video"))) {
                    setIsVideo(content.getInt("is_video"));
                }

                // Same guard as is_video; a value that fails it keeps numberKeyForDownload at 1.
                if(content.has("key_for_download") && StringUtils.isInteger(content.getString("key_for_download"))) {
                    setNumberKeyForDownload(content.getInt("key_for_download"));
                }

                if(content.has("redem_point") && StringUtils.isInteger(content.getString("redem_point"))) {
                    setRedemPoint(content.getInt("redem_point"));
                }

                if(content.has("password_free")) {
                    setFreeDownloadTime(content.getString("password_free"));
                }

                if(content.has("time_store")) {
                    setFileExistsTime(content.getString("time_store"));
                }

                if(content.has("time_freekey_remain")) {//time_freekey_remain
                    setTimeFreeDowloadRemain(content.getString("time_freekey_remain"));
                }
                if(content.has("time_upload")) {
                    setUploadedTime(content.getString("time_upload"));
                }

                if(content.has("re_download") && StringUtils.isInteger(content.getString("re_download"))) {
                    setReDownload(content.getInt("re_download"));
                }
                // The rating may be fractional, so StringUtils.isNumber guards a Float.parseFloat
                // of the string form; for example "4.5" sets 4.5f.
                if(content.has("rating") && StringUtils.isNumber(content.getString("rating"))) {
                    setAverageRating(Float.parseFloat(content.getString("rating")));
                }
            }
        } catch (JSONException e) {
            // Any JSONException, including one from a response that is not a JSON array, is
            // printed and swallowed. The object keeps whatever fields were set before the failing
            // key.
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJSON() {
        JSONObject downloadJson = new JSONObject();
        try {
            downloadJson.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return downloadJson;
    }

    /**
     * Repeats the constructor's parse on an existing object and overwrites only the fields whose
     * keys are present. Unlike the constructor, it does not read owner_folder, so folderOwner
     * keeps its earlier value.
     */
    @Override
    public void fromJSONString(String jsonResponse) {
        try {
            JSONArray mainJsonObject = new JSONArray(jsonResponse);
            if (mainJsonObject.length() > 0) {
                JSONObject content = mainJsonObject.getJSONObject(0);
                //set download response.
                if (content.has("status")) {
                    setStatus(content.getString("status"));
                }
                if (content.has("folder_thumb")) {
                    setFolderThumb(content.getString("folder_thumb"));
                }
                if (content.has(FOLDER_THUMBNAIL_PRE_KEY)) {
                    setFolderThumbPreview(content.getString(FOLDER_THUMBNAIL_PRE_KEY));
                }
                if (content.has("status_folder")) {
                    setFolderStatus(content.getString("status_folder"));
                }
                if (content.has("password")) {
                    setPassword(content.getString("password"));
                }
                if (content.has("downloads")) {
                    setDownloads(content.getString("downloads"));
                }
                if (content.has("shared")) {
                    setShared(content.getString("shared"));
                }
                if (content.has("number_files")) {
                    setNumberFiles(content.getString("number_files"));
                }
                if (content.has("timedownloaded")) {
                    setTimeDownloaded(content.getString("timedownloaded"));
                }
                if (content.has("url")) {
                    setUrlList(content.getJSONArray("url"));
                }
                if (content.has("totalSize")) {
                    setTotalSize(content.getLong("totalSize"));
                }
                if (content.has("messager_unread")) {
                    setMsgUnreadTotal(content.getString("messager_unread"));
                }
                if (content.has("convert_status")) {
                    setConvertStatus(content.getString("convert_status"));
                }
                if(content.has("is_video") && StringUtils.isInteger(content.getString("is_video"))) {
                    setIsVideo(content.getInt("is_video"));
                }
                if(content.has("key_for_download") && StringUtils.isInteger(content.getString("key_for_download"))) {
                    setNumberKeyForDownload(content.getInt("key_for_download"));
                }
                if(content.has("redem_point") && StringUtils.isInteger(content.getString("redem_point"))) {
                    setRedemPoint(content.getInt("redem_point"));
                }
                if(content.has("password_free")) {
                    setFreeDownloadTime(content.getString("password_free"));
                }
                if(content.has("time_store")) {
                    setFileExistsTime(content.getString("time_store"));
                }
                if(content.has("time_freekey_remain")) {
                    setTimeFreeDowloadRemain(content.getString("time_freekey_remain"));
                }
                if(content.has("time_upload")) {
                    setUploadedTime(content.getString("time_upload"));
                }
                if(content.has("re_download") && StringUtils.isInteger(content.getString("re_download"))) {
                    setReDownload(content.getInt("re_download"));
                }
                if(content.has("rating") && StringUtils.isNumber(content.getString("rating"))) {
                    setAverageRating(Float.parseFloat(content.getString("rating")));
                }
            }
        } catch (JSONException e) {
            // As in the constructor, a failure here leaves a partial update: fields parsed before
            // the failing key are already overwritten.
            e.printStackTrace();
        }

    }

}
