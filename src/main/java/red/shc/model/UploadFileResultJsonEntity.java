/*
 * Holds the server's answer for one uploaded file: original URL, thumbnail URL, resource id,
 * upload id and local name. The String constructor parses one JSON object, while fromJSONString
 * parses a JSON array and reads only its first element. Each key is copied only if present, so
 * absent keys leave their fields null. A JSONException is printed and stops parsing, which leaves
 * the fields already set in place.
 */
package red.shc.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileResultJsonEntity implements JSONAble {
	/**
	 * The server's JSON key names for the five fields; fromJSONString and the String constructor
	 * both read through them.
	 */
	public static final String URL_DOWNLOAD_ITEM_KEY = "url_original";
	public static final String URL_THUMBNAIL_ITEM_KEY = "url_thumbs";
	public static final String FILE_NAME_KEY = "idResource";
	public static final String UPLOAD_ID_KEY = "upload_id";
	public static final String LOCAL_NAME_KEY = "local_name";
	
	
	public String urlOriginal;
	public String urlThumbs;
	/**
	 * ファイル名
	 */
	public String idResource;
	public String uploadId;
	public String localName;
	public String getIdResource() {
		return idResource;
	}
	public String getLocal_name() {
		return localName;
	}
	public String getUpload_id() {
		return uploadId;
	}
	public String getUrl_original() {
		return urlOriginal;
	}
	public String getUrl_thumbs() {
		return urlThumbs;
	}
	public void setIdResource(String idResource) {
		this.idResource = idResource;
	}
	public void setLocal_name(String local_name) {
		this.localName = local_name;
	}
	public void setUpload_id(String upload_id) {
		this.uploadId = upload_id;
	}
	public void setUrl_original(String url_original) {
		this.urlOriginal = url_original;
	}
	public void setUrl_thumbs(String url_thumbs) {
		this.urlThumbs = url_thumbs;
	}
	
	public UploadFileResultJsonEntity() {}
	
	
	
	@Override
	public void fromJSONString(String json) {
		
		try {
			// The payload must be a JSON array; a bare object fails here and nothing is set.
			JSONArray jsonArray = new JSONArray(json);
			// An empty array sets nothing; entries after index 0 are ignored.
			if(jsonArray.length() > 0){
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				if (jsonObject.has(URL_DOWNLOAD_ITEM_KEY)) {
					setUrl_original(jsonObject.getString(URL_DOWNLOAD_ITEM_KEY));
				}
				if (jsonObject.has(URL_THUMBNAIL_ITEM_KEY)) {
					setUrl_thumbs(jsonObject.getString(URL_THUMBNAIL_ITEM_KEY));
				}
				if (jsonObject.has(FILE_NAME_KEY)) {
					setIdResource(jsonObject.getString(FILE_NAME_KEY));
				}
				if (jsonObject.has(UPLOAD_ID_KEY)) {
					setUpload_id(jsonObject.getString(UPLOAD_ID_KEY));
				}
				if (jsonObject.has(LOCAL_NAME_KEY)) {
					setLocal_name(jsonObject.getString(LOCAL_NAME_KEY));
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
	 * Expects a single JSON object, unlike fromJSONString; an array-shaped payload fails here and
	 * leaves every field null.
	 */
	public UploadFileResultJsonEntity(String json){
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has(URL_DOWNLOAD_ITEM_KEY)) {
				setUrl_original(jsonObject.getString(URL_DOWNLOAD_ITEM_KEY));
			}
			if (jsonObject.has(URL_THUMBNAIL_ITEM_KEY)) {
				setUrl_thumbs(jsonObject.getString(URL_THUMBNAIL_ITEM_KEY));
			}
			if (jsonObject.has(FILE_NAME_KEY)) {
				setIdResource(jsonObject.getString(FILE_NAME_KEY));
			}
			if (jsonObject.has(UPLOAD_ID_KEY)) {
				setUpload_id(jsonObject.getString(UPLOAD_ID_KEY));
			}
			if (jsonObject.has(LOCAL_NAME_KEY)) {
				setLocal_name(jsonObject.getString(LOCAL_NAME_KEY));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
