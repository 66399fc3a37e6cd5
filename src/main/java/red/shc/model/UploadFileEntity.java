/*
 * Holds one stored file's id, password, local path, remote URL and thumbnail. It is filled either
 * through setters or from a database Cursor row read by column position. The JSONAble methods
 * perform no parsing or serialization.
 */
package red.shc.model;

import android.database.Cursor;

import org.json.JSONObject;

public class UploadFileEntity implements JSONAble {
	public String id;
	public String password;
	/**
	 * file_path
	 */
	public String filePath;
	/**
	 * file_url
	 */
	public String fileUrl;
	public String thumbnail;
	public String getFile_path() {
		return filePath;
	}
	public String getFile_url() {
		return fileUrl;
	}
	public String getId() {
		return id;
	}
	public String getPassword() {
		return password;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setFile_path(String file_path) {
		this.filePath = file_path;
	}
	public void setFile_url(String file_url) {
		this.fileUrl = file_url;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	
	public UploadFileEntity() {}
	
	
	
	@Override
	public void fromJSONString(String json) {
		
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}
	
	/**
	 * Reads the columns in order: id, password, file path, file url, thumbnail.
	 */
	public UploadFileEntity(Cursor cursor){
		// The cursor must already be positioned on a row; the constructor reads it where it stands
		// and never moves it.
		this.id = cursor.getString(0);
		this.password = cursor.getString(1);
		this.filePath = cursor.getString(2);
		this.fileUrl = cursor.getString(3);
		this.thumbnail = cursor.getString(4);
	}
}
