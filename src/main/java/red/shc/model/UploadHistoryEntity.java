/*
 * Holds one upload-history record read from server JSON, with normalisation done in the setters.
 * fromJSONString, the String constructor and the JSONObject constructor run the same key-by-key
 * sequence, each copying only the keys that are present. downloaded and redem_point become "0"
 * when empty or null, and the two time keys are turned from a number of seconds into "HH:MM" text.
 * toJSON writes every field back through the getters. As a result it emits "0" defaults and the
 * formatted "HH:MM" strings, not the raw seconds the setters take in.
 */
package red.shc.model;

import brirolix.grasys.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugLog;

public class UploadHistoryEntity implements JSONAble{

	/**
	 * status
	 */
	public String status;
	/**
	 * password
	 */
	public String password;
	/**
	 * is_video
	 */
	public String isVideo;
	/**
	 * upload_date
	 */
	public String uploadTime;
	/**
	 * downloaded
	 */
	public String downloadTotal;
	/**
	 * shared
	 */
	public int allowFriendAdd;
	/**
	 * messager_unread
	 */
	public int msgUnreadTotal;
	/**
	 *  redem_point
	 */
	public String pointTotal;
	/**
	 * password_free
	 */
	public String freeDownloadTime;
	/**
	 * time_store
	 */
	public String fileExistsTime;
	/**
	 * url_original
	 */
	public String fileUrl;
	/**
	 * url_thumbs
	 */
	public String fileThumbnail;
	/**
	 *  number_files
	 */
	public String numberFiles;



	@Override
	public void fromJSONString(String json) {
		try {
			// All keys sit inside one try block, so a failure on any key stops the remaining keys
			// from being read. For example, getInt on a non-numeric "shared" value means none of
			// the keys after it are read.
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("status")) {
				setStatus(jsonObject.getString("status"));
			}
			if (jsonObject.has("password")) {
				setPassword(jsonObject.getString("password"));
			}
			if (jsonObject.has("is_video")) {
				setIsVideo(jsonObject.getString("is_video"));
			}
			if (jsonObject.has("upload_date")) {
				setUploadTime(jsonObject.getString("upload_date"));
			}
			if (jsonObject.has("downloaded")) {
				setDownloadTotal(jsonObject.getString("downloaded"));
			}
			if (jsonObject.has("shared")) {
				
				// getInt throws JSONException when the value cannot be read as an int, which ends
				// parsing here.
				setAllowFriendAdd(jsonObject.getInt("shared"));
			}
			if (jsonObject.has("messager_unread")) {
				setMsgUnreadTotal(jsonObject.getInt("messager_unread"));
			}
			if (jsonObject.has("redem_point")) {
				setPointTotal(jsonObject.getString("redem_point"));
			}
			if (jsonObject.has("password_free")) {
				setFreeDownloadTime(jsonObject.getString("password_free"));
			}
			if (jsonObject.has("time_store")) {
				setFileExistsTime(jsonObject.getString("time_store"));
			}
			if (jsonObject.has("url_original")) {
				setFileUrl(jsonObject.getString("url_original"));
			}
			if (jsonObject.has("url_thumbs")) {
				setFileThumbnail(jsonObject.getString("url_thumbs"));
			}
			if (jsonObject.has("number_files")) {
				setNumberFiles(jsonObject.getString("number_files"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public int getAllowFriendAdd() {
		return allowFriendAdd;
	}

	public  String getDownloadTotal() {
		// Also applies the "0" fallback here, because the field can still be null when the
		// "downloaded" key was absent.
		return StringUtils.isEmptyOrNull(downloadTotal) ? "0":downloadTotal;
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
		// This getter is the only place numberFiles gets its "0" default.
		return StringUtils.isEmptyOrNull(numberFiles) ? "0":numberFiles;
	}

	public String getPassword() {
		return password;
	}

	public String getPointTotal() {
		return StringUtils.isEmptyOrNull(pointTotal) ? "0":pointTotal;
	}

	public String getStatus() {
		return status;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	public void setAllowFriendAdd(int allowFriendAdd) {
		this.allowFriendAdd = allowFriendAdd;
	}

	public void setDownloadTotal(String downloadTotal) {
		// Stores "0" for an empty or null count, so getDownloadTotal sees a value even before its
		// own fallback.
		this.downloadTotal = StringUtils.isEmptyOrNull(downloadTotal) ? "0":downloadTotal;
	}

	/**
	 * Takes a count of seconds; non-numeric input counts as 0. 7200 gives "02:00", 3600 gives
	 * "01:00", and 1800 gives "00:30".
	 */
	public void setFileExistsTime(String fileExistsTime) {
		long number = StringUtils.isInteger(fileExistsTime) ? Long.parseLong(fileExistsTime)
				: 0;
		// Hours are not wrapped into days: 90000 seconds gives h = 25 and the text "25:00".
		// Leftover seconds are dropped, so 5430 gives "01:30". Zero or negative input gives
		// "00:00".
		long h = 0;
		long m = 0;
		if(number == 3600){
			h = 1;
		}else if(number > 0){
			h = number / 3600;
			m = number % 3600 / 60; 
		}
		// Only values under 10 get a leading zero; 36000 seconds gives "10:00", unpadded because h
		// is already two digits.
		this.fileExistsTime = (h < 10 ? DebugLog.concat("0", h) : h )+ ":"+ (m < 10 ? DebugLog.concat("0", m) : m);
	}

	public void setFileThumbnail(String fileThumbnail) {
		this.fileThumbnail = fileThumbnail;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	/**
	 * Same formatting as setFileExistsTime: 7200 gives "02:00", and 1800 gives
	 * "00:30".
	 */
	public void setFreeDownloadTime(String freeDownloadTime) {
		long number = StringUtils.isInteger(freeDownloadTime) ? Long.parseLong(freeDownloadTime)
				: 0;
		long h = 0;
		long m = 0;
		if(number == 3600){
			h = 1;
		}else if(number > 0){
			h = number / 3600;
			m = number % 3600 / 60; 
		}
		// Builds the "HH:MM" text the same way as setFileExistsTime: 5400 seconds gives "01:30",
		// and 90000 gives "25:00".
		this.freeDownloadTime = (h < 10 ? DebugLog.concat("0", h) : h) + ":" + (m < 10 ? DebugLog.concat("0", m) : m);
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
		this.pointTotal = StringUtils.isEmptyOrNull(pointTotal) ? "0":pointTotal;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject jsonObject = new JSONObject();
		try{
			
			// A null field value makes put drop that key, so the output can lack keys such as
			// password or url_original.
			jsonObject.put("status",  getStatus());
			jsonObject.put("password",  getPassword());
			jsonObject.put("is_video",  getIsVideo());
			jsonObject.put("upload_date",  getUploadTime());
			jsonObject.put("downloaded",  getDownloadTotal());
			jsonObject.put("shared",  getAllowFriendAdd());
			jsonObject.put("messager_unread",  getMsgUnreadTotal());
			jsonObject.put("redem_point",  getPointTotal());
			jsonObject.put("password_free",  getFreeDownloadTime());
			jsonObject.put("time_store",  getFileExistsTime());
			jsonObject.put("url_original",  getFileUrl());
			jsonObject.put("url_thumbs",  getFileThumbnail());
			jsonObject.put("number_files",  getNumberFiles());
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	/**
	 * Same parse as fromJSONString; malformed JSON is printed and leaves every field at its
	 * default.
	 */
	public UploadHistoryEntity(String json){
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("status")) {
				setStatus(jsonObject.getString("status"));
			}
			if (jsonObject.has("password")) {
				setPassword(jsonObject.getString("password"));
			}
			if (jsonObject.has("is_video")) {
				setIsVideo(jsonObject.getString("is_video"));
			}
			if (jsonObject.has("upload_date")) {
				setUploadTime(jsonObject.getString("upload_date"));
			}
			if (jsonObject.has("downloaded")) {
				setDownloadTotal(jsonObject.getString("downloaded"));
			}
			if (jsonObject.has("shared")) {
				
				setAllowFriendAdd(jsonObject.getInt("shared"));
			}
			if (jsonObject.has("messager_unread")) {
				setMsgUnreadTotal(jsonObject.getInt("messager_unread"));
			}
			if (jsonObject.has("redem_point")) {
				setPointTotal(jsonObject.getString("redem_point"));
			}
			if (jsonObject.has("password_free")) {
				setFreeDownloadTime(jsonObject.getString("password_free"));
			}
			if (jsonObject.has("time_store")) {
				setFileExistsTime(jsonObject.getString("time_store"));
			}
			if (jsonObject.has("url_original")) {
				setFileUrl(jsonObject.getString("url_original"));
			}
			if (jsonObject.has("url_thumbs")) {
				setFileThumbnail(jsonObject.getString("url_thumbs"));
			}
			if (jsonObject.has("number_files")) {
				setNumberFiles(jsonObject.getString("number_files"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public UploadHistoryEntity(JSONObject jsonObject){
		
		// A null argument gives an entity with all Strings null and both ints 0.
		if(jsonObject != null){
			try {
				
				if (jsonObject.has("status")) {
					setStatus(jsonObject.getString("status"));
				}
				if (jsonObject.has("password")) {
					setPassword(jsonObject.getString("password"));
				}
				if (jsonObject.has("is_video")) {
					setIsVideo(jsonObject.getString("is_video"));
				}
				if (jsonObject.has("upload_date")) {
					setUploadTime(jsonObject.getString("upload_date"));
				}
				if (jsonObject.has("downloaded")) {
					setDownloadTotal(jsonObject.getString("downloaded"));
				}
				if (jsonObject.has("shared")) {
					
					setAllowFriendAdd(jsonObject.getInt("shared"));
				}
				if (jsonObject.has("messager_unread")) {
					setMsgUnreadTotal(jsonObject.getInt("messager_unread"));
				}
				if (jsonObject.has("redem_point")) {
					setPointTotal(jsonObject.getString("redem_point"));
				}
				if (jsonObject.has("password_free")) {
					setFreeDownloadTime(jsonObject.getString("password_free"));
				}
				if (jsonObject.has("time_store")) {
					setFileExistsTime(jsonObject.getString("time_store"));
				}
				if (jsonObject.has("url_original")) {
					setFileUrl(jsonObject.getString("url_original"));
				}
				if (jsonObject.has("url_thumbs")) {
					setFileThumbnail(jsonObject.getString("url_thumbs"));
				}
				if (jsonObject.has("number_files")) {
					setNumberFiles(jsonObject.getString("number_files"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public UploadHistoryEntity() {
		
	}
		
	
}
