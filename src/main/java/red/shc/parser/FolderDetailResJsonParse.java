/*
 * Decodes a JSON array whose first element is an object holding status, flags, file links, an
 * unread message count, a remaining free-download time, a size and a nested url list. The String
 * constructor and fromJSONString share this reading; elements after the first are ignored and an
 * empty array leaves every field at its default. Some getters interpret the raw strings: the time
 * getter clamps negative values to "0" and the unread count is converted to an int with a fallback
 * of 0. The urls array is flattened by two helpers into a list, or a pipe-joined string, of each
 * entry's url_original.
 */
package red.shc.parser;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import red.shc.model.JSONAble;

public class FolderDetailResJsonParse implements JSONAble {
	public static final String STATUS_SUCCESS = "1";
	public static final String STATUS_FAILURE = "0";
	public static final String FOLDER_DELETED = "2";

	public String status;
	public String password;
	public String shared;
	public String isVideo;
	public String msgUnreadTotal;
	public String fileUrl;
	public String fileThumbnail;

	/**
	 * Raw value from time_freekey_remain, possibly negative; read it through
	 * getTimeFreeDowloadRemain for the clamped value or getRealTimeFreeDowloadRemainFromServer for
	 * the value as received.
	 */
	public String timeFreeDownloadRemain;
	/**
	 * Stays 0 when totalSize is absent; it is read with getLong, so a value that cannot be
	 * converted to a long raises JSONException and the keys after it are not read.
	 */
	public long totalSize = 0;
	public String convertStatus;
	public String banned;
	/**
	 * Each entry is expected to be an object with url_original; starts empty so both url helpers
	 * return empty results before any parse.
	 */
	public JSONArray urls = new JSONArray();

	public FolderDetailResJsonParse() {
	}

	public FolderDetailResJsonParse(String json) {
		try {
			JSONArray jsonArray = new JSONArray(json);
			// Only element 0 is read; for [] nothing is set and no error is raised.
			if (jsonArray.length() > 0) {
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				if (jsonObject.has("status")) {
					setStatus(jsonObject.getString("status"));
				}
				if (jsonObject.has("password")) {
					setPassword(jsonObject.getString("password"));
				}
				if (jsonObject.has("shared")) {
					setShared(jsonObject.getString("shared"));
				}
				if (jsonObject.has("is_video")) {
					setIsVideo(jsonObject.getString("is_video"));
				}
				if (jsonObject.has("messager_unread")) {
					setMsgUnreadTotal(jsonObject.getString("messager_unread"));
				}
				if (jsonObject.has("url_original")) {
					setFileUrl(jsonObject.getString("url_original"));
				}
				if (jsonObject.has("url_thumbs")) {
					setFileThumbnail(jsonObject.getString("url_thumbs"));
				}
				if (jsonObject.has("time_freekey_remain")) {
					// Stored unmodified, so a negative remaining time survives here and is only
					// clamped when read.
					setTimeFreeDowloadRemain(jsonObject.getString("time_freekey_remain"));
				}

				if (jsonObject.has("url")) {
					setUrls(jsonObject.getJSONArray("url"));
				}
				if (jsonObject.has("totalSize")) {
					setTotalSize(jsonObject.getLong("totalSize"));
				}
				if (jsonObject.has("convert_status")) {
					setConvertStatus(jsonObject.getString("convert_status"));
				}
				if (jsonObject.has("banned")) {
					setBanned(jsonObject.getString("banned"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getBanned() {
		return banned;
	}

	public String getConvertStatus() {
		return convertStatus;
	}

	public String getFileThumbnail() {
		return fileThumbnail;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getIsVideo() {
		return isVideo;
	}

	public String getMsgUnreadTotal() {
		return msgUnreadTotal;
	}

	public String getPassword() {
		return password;
	}

	public String getRealTimeFreeDowloadRemainFromServer() {
		// Returns the value exactly as received, so "-30" stays "-30".
		return timeFreeDownloadRemain;
	}

	public String getShared() {
		return shared;
	}

	public String getStatus() {
		return status;
	}

	public String getTimeFreeDowloadRemain() {
		// A value beginning with a minus sign, such as "-30", is reported as "0"; "120" is
		// returned unchanged.
		if (StringUtils.nullToEmpty(timeFreeDownloadRemain).startsWith("-")) {
			return "0";
		}
		return timeFreeDownloadRemain;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public JSONArray getUrls() {
		return urls;
	}

	public int msgUnreadTotalToInt() {
		// Text that is not an integer falls back to 0, so "5" gives 5 and "abc" gives 0.
		return StringUtils.isInteger(msgUnreadTotal) ? Integer
				.parseInt(msgUnreadTotal) : 0;
	}

	public void setBanned(String banned) {
		this.banned = banned;
	}

	public void setConvertStatus(String convertStatus) {
		this.convertStatus = convertStatus;
	}

	public void setFileThumbnail(String fileThumbnail) {
		this.fileThumbnail = fileThumbnail;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setIsVideo(String isVideo) {
		this.isVideo = isVideo;
	}

	public void setMsgUnreadTotal(String msgUnreadTotal) {
		this.msgUnreadTotal = msgUnreadTotal;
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

	public void setTimeFreeDowloadRemain(String timeFreeDownloadRemain) {
		this.timeFreeDownloadRemain = timeFreeDownloadRemain;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public void setUrls(JSONArray urls) {
		this.urls = urls;
	}

	@Override
	public void fromJSONString(String json) {
		try {
			// Same array-first format as the one-argument constructor; reusing an instance
			// overwrites only the keys present in the new input and keeps the others.
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() > 0) {
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				if (jsonObject.has("status")) {
					setStatus(jsonObject.getString("status"));
				}
				if (jsonObject.has("password")) {
					setPassword(jsonObject.getString("password"));
				}
				if (jsonObject.has("shared")) {
					setShared(jsonObject.getString("shared"));
				}
				if (jsonObject.has("is_video")) {
					setIsVideo(jsonObject.getString("is_video"));
				}
				if (jsonObject.has("messager_unread")) {
					setMsgUnreadTotal(jsonObject.getString("messager_unread"));
				}
				if (jsonObject.has("url_original")) {
					setFileUrl(jsonObject.getString("url_original"));
				}
				if (jsonObject.has("url_thumbs")) {
					setFileThumbnail(jsonObject.getString("url_thumbs"));
				}
				if (jsonObject.has("time_freekey_remain")) {
					setTimeFreeDowloadRemain(jsonObject
							.getString("time_freekey_remain"));
				}

				if (jsonObject.has("url")) {
					setUrls(jsonObject.getJSONArray("url"));
				}
				if (jsonObject.has("totalSize")) {
					setTotalSize(jsonObject.getLong("totalSize"));
				}
				if (jsonObject.has("convert_status")) {
					setConvertStatus(jsonObject.getString("convert_status"));
				}
				if (jsonObject.has("banned")) {
					setBanned(jsonObject.getString("banned"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public JSONObject toJSON() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Returns a raw ArrayList of the url_original strings in array order.
	 */
	public ArrayList urlsToArrayList() {
		ArrayList listString = new ArrayList();
		if (urls != null && urls.length() >= 1) {
			for (int i = 0; i < urls.length(); i++) {
				try {
					// getJSONObject throws for an entry that is not an object; because the catch
					// is inside the loop, that entry is skipped and the rest are still collected.
					JSONObject jsonObject = urls.getJSONObject(i);
					// Entries lacking url_original are skipped, so the list can be shorter than
					// urls.
					if (jsonObject != null && jsonObject.has("url_original")) {
						listString.add(jsonObject.getString("url_original"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return listString;
	}

	public String urlsToString() {
		String result = "";
		if (urls != null && urls.length() >= 1) {
			for (int i = 0; i < urls.length(); i++) {
				try {
					JSONObject jsonObject = urls.getJSONObject(i);
					if (jsonObject != null && jsonObject.has("url_original")) {
						// Every value is preceded by a pipe, so two entries a and b give "|a|b"
						// with a leading separator, and no matching entries give an empty string.
						result += "|" + jsonObject.getString("url_original");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		return result;
	}

}
