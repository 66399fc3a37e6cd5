/*
 * Holds one download history record read from a JSON object whose keys differ from the field
 * names, for example "redem_point" for pointTotal and "time_store" for fileExistsTime. The
 * JSONObject constructor, the String constructor and fromJSONString run the same key-by-key copy
 * through the setters. toJSON writes the fields back under those keys. The setters and getters for
 * downloadTotal and pointTotal turn null or empty text into "0".
 */
package red.shc.model;

import brirolix.grasys.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadHistoryEntity implements JSONAble {

	public String status;

	public String password;

	public String isVideo;

	public String downloadTime;

	public String downloadTotal;

	public int allowFriendAdd;

	public int msgUnreadTotal;

	public String pointTotal;

	public String freeDownloadTime;

	public String fileExistsTime;

	public String fileUrl;

	public String fileThumbnail;

	public String numberFiles;

	/**
	 * Stays 0.0f unless a "rating" key holds text that StringUtils.isNumber accepts.
	 */
	public float averageRating = 0.0f;

	public DownloadHistoryEntity() {
		super();
	}

	/**
	 * A null object leaves every field at its default. A key absent from the object leaves the
	 * matching field untouched. A JSONException, for instance from getInt on a "shared" value that
	 * is not a number, stops the copy at that key: fields set before it keep their values, later
	 * keys are skipped, and the constructor returns normally after printing the stack trace.
	 */
	public DownloadHistoryEntity(JSONObject json) {
		if (json != null) {
			try {
				if (json.has("status")) {
					setStatus(json.getString("status"));
				}

				if (json.has("password")) {
					setPassword(json.getString("password"));
				}

				if (json.has("is_video")) {
					setIsVideo(json.getString("is_video"));
				}

				if (json.has("download_date")) {
					setDownloadTime(json.getString("download_date"));
				}

				if (json.has("downloaded")) {
					setDownloadTotal(json.getString("downloaded"));
				}

				if (json.has("shared")) {
					setAllowFriendAdd(json.getInt("shared"));
				}

				if (json.has("messager_unread")) {
					setMsgUnreadTotal(json.getInt("messager_unread"));
				}

				if (json.has("redem_point")) {
					setPointTotal(json.getString("redem_point"));
				}

				if (json.has("password_free")) {
					setFreeDownloadTime(json.getString("password_free"));
				}

				if (json.has("time_store")) {
					setFileExistsTime(json.getString("time_store"));
				}

				if (json.has("url_original")) {
					setFileUrl(json.getString("url_original"));
				}

				if (json.has("url_thumbs")) {
					setFileThumbnail(json.getString("url_thumbs"));
				}

				if (json.has("number_files")) {
					setNumberFiles(json.getString("number_files"));
				}
				
				if (json.has("rating")) {
					// The text is parsed only when StringUtils.isNumber accepts it. "4.5" gives
					// 4.5f, while text it rejects leaves averageRating unchanged.
					if (StringUtils.isNumber(json.getString("rating"))) {
						setAverageRating(Float.parseFloat(json.getString("rating")));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses the text first; if it is not valid JSON, the caught JSONException leaves every field
	 * at its default. The copy then matches the JSONObject constructor, including stopping partway
	 * on a failing key.
	 */
	public DownloadHistoryEntity(String sJSON) {
		try {
			JSONObject json = new JSONObject(sJSON);
			if (json.has("status")) {
				setStatus(json.getString("status"));
			}

			if (json.has("password")) {
				setPassword(json.getString("password"));
			}

			if (json.has("is_video")) {
				setIsVideo(json.getString("is_video"));
			}

			if (json.has("download_date")) {
				setDownloadTime(json.getString("download_date"));
			}

			if (json.has("downloaded")) {
				setDownloadTotal(json.getString("downloaded"));
			}

			if (json.has("shared")) {
				setAllowFriendAdd(json.getInt("shared"));
			}

			if (json.has("messager_unread")) {
				setMsgUnreadTotal(json.getInt("messager_unread"));
			}

			if (json.has("redem_point")) {
				setPointTotal(json.getString("redem_point"));
			}

			if (json.has("password_free")) {
				setFreeDownloadTime(json.getString("password_free"));
			}

			if (json.has("time_store")) {
				setFileExistsTime(json.getString("time_store"));
			}

			if (json.has("url_original")) {
				setFileUrl(json.getString("url_original"));
			}

			if (json.has("url_thumbs")) {
				setFileThumbnail(json.getString("url_thumbs"));
			}

			if (json.has("number_files")) {
				setNumberFiles(json.getString("number_files"));
			}
			
			if (json.has("rating")) {
				if (StringUtils.isNumber(json.getString("rating"))) {
					setAverageRating(Float.parseFloat(json.getString("rating")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the same copy on an existing instance. Fields whose keys are missing keep their current
	 * values instead of being cleared.
	 */
	@Override
	public void fromJSONString(String sJSON) {
		try {
			JSONObject json = new JSONObject(sJSON);
			if (json.has("status")) {
				setStatus(json.getString("status"));
			}

			if (json.has("password")) {
				setPassword(json.getString("password"));
			}

			if (json.has("is_video")) {
				setIsVideo(json.getString("is_video"));
			}

			if (json.has("download_date")) {
				setDownloadTime(json.getString("download_date"));
			}

			if (json.has("downloaded")) {
				setDownloadTotal(json.getString("downloaded"));
			}

			if (json.has("shared")) {
				setAllowFriendAdd(json.getInt("shared"));
			}

			if (json.has("messager_unread")) {
				setMsgUnreadTotal(json.getInt("messager_unread"));
			}

			if (json.has("redem_point")) {
				setPointTotal(json.getString("redem_point"));
			}

			if (json.has("password_free")) {
				setFreeDownloadTime(json.getString("password_free"));
			}

			if (json.has("time_store")) {
				setFileExistsTime(json.getString("time_store"));
			}

			if (json.has("url_original")) {
				setFileUrl(json.getString("url_original"));
			}

			if (json.has("url_thumbs")) {
				setFileThumbnail(json.getString("url_thumbs"));
			}

			if (json.has("number_files")) {
				setNumberFiles(json.getString("number_files"));
			}
			
			if (json.has("rating")) {
				if (StringUtils.isNumber(json.getString("rating"))) {
					setAverageRating(Float.parseFloat(json.getString("rating")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getAllowFriendAdd() {
		return allowFriendAdd;
	}

	public float getAverageRating() {
		return averageRating;
	}

	public String getDownloadTime() {
		return downloadTime;
	}

	public String getDownloadTotal() {
		// Returns "0" for null or empty text, which also covers a public field assigned directly
		// without the setter.
		return StringUtils.isEmptyOrNull(downloadTotal) ? "0" : downloadTotal;
	}

	public String getFileExistsTime() {
		return fileExistsTime;
	}

	public String getFileThumbnail() {
		return fileThumbnail;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getFreeDownloadTime() {
		return freeDownloadTime;
	}

	public String getIsVideo() {
		return isVideo;
	}

	public int getMsgUnreadTotal() {
		return msgUnreadTotal;
	}

	public String getNumberFiles() {
		return numberFiles;
	}

	public String getPassword() {
		return password;
	}

	public String getPointTotal() {
		return StringUtils.isEmptyOrNull(pointTotal) ? "0" : pointTotal;
	}

	public String getStatus() {
		return status;
	}

	public int isVideoToInt() {
		// Text that StringUtils.isInteger rejects, including null, gives 0; "1" gives 1.
		return (StringUtils.isInteger(isVideo)) ? Integer.parseInt(isVideo) : 0;
	}

	public int numberFilesToInt() {
		return (StringUtils.isInteger(numberFiles)) ? Integer.parseInt(numberFiles) : 0;
	}

	public void setAllowFriendAdd(int allowFriendAdd) {
		this.allowFriendAdd = allowFriendAdd;
	}

	public void setAverageRating(float averageRating) {
		this.averageRating = averageRating;
	}

	public void setDownloadTime(String downloadTime) {
		this.downloadTime = downloadTime;
	}

	public void setDownloadTotal(String downloadTotal) {
		// Null or empty input is stored as "0", so toJSON writes "0" rather than dropping the key.
		this.downloadTotal = StringUtils.isEmptyOrNull(downloadTotal) ? "0" : downloadTotal;
	}

	public void setFileExistsTime(String fileExistsTime) {
		this.fileExistsTime = fileExistsTime;
	}

	public void setFileThumbnail(String fileThumbnail) {
		this.fileThumbnail = fileThumbnail;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setFreeDownloadTime(String freeDownloadTime) {
		this.freeDownloadTime = freeDownloadTime;
	}

	public void setIsVideo(String isVideo) {
		this.isVideo = isVideo;
	}

	public void setMsgUnreadTotal(int msgUnreadTotal) {
		this.msgUnreadTotal = msgUnreadTotal;
	}

	public void setNumberFiles(String numberFiles) {
		this.numberFiles = numberFiles;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPointTotal(String pointTotal) {
		this.pointTotal = StringUtils.isEmptyOrNull(pointTotal) ? "0" : pointTotal;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject json = new JSONObject();
		try {
			json.put("status", getStatus());
			json.put("password", getPassword());
			json.put("is_video", getIsVideo());
			json.put("download_date", getDownloadTime());
			json.put("downloaded", getDownloadTotal());
			json.put("shared", getAllowFriendAdd());
			json.put("messager_unread", getMsgUnreadTotal());
			json.put("redem_point", getPointTotal());
			json.put("password_free", getFreeDownloadTime());
			json.put("time_store", getFileExistsTime());
			json.put("url_original", getFileUrl());
			json.put("url_thumbs", getFileThumbnail());
			json.put("number_files", getNumberFiles());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
