/*
 * Decodes messages for a room from three input shapes and encodes status, room and infor. The
 * one-argument constructor expects an array whose first object carries status, room, the infor
 * message array, validity_period, owner_folder and the is_uploader and is_downloader flags. The
 * two-argument constructors take a bare array of messages, one also fixing the room id.
 * fromJSONString instead reads a plain object and only status, room and infor, which matches what
 * toJSON writes, so period, owner and the two flags are not carried through that pair. Parse
 * errors are printed and swallowed.
 */
package red.shc.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import red.shc.model.JSONAble;

public class MessageParser implements JSONAble {
	public String status;
	public JSONArray items = new JSONArray();
	public String room;
	
	public String period;
	public String folderOwner;
	public String isUploader;
	public String isDownloader;

	public MessageParser() {
	}

	public MessageParser(String json) {
		try {
			final JSONArray jsonArray = new JSONArray(json);
			// An empty array leaves all fields at their defaults; elements after the first are
			// ignored.
			if (jsonArray.length() > 0) {
				final JSONObject jsonObject = jsonArray.getJSONObject(0);
				if (jsonObject != null) {
					if (jsonObject.has("status")) {
						setStatus(jsonObject.getString("status"));
					}
					if (jsonObject.has("room")) {
						setRoom(jsonObject.getString("room"));
					}
					if (jsonObject.has("infor")) {
						setItems(jsonObject.getJSONArray("infor"));
					}
					
					if (jsonObject.has("validity_period")) {
						setPeriod(jsonObject.getString("validity_period"));
					}
					if (jsonObject.has("owner_folder")) {
						setFolderOwner(jsonObject.getString("owner_folder"));
					}
					if (jsonObject.has("is_uploader")) {
						setIsUploader(jsonObject.getString("is_uploader"));
					}	
					if (jsonObject.has("is_downloader")) {
						setIsDownloader(jsonObject.getString("is_downloader"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses a JSON array of messages belonging to the given room.
	 * @param json 
	 * @param roomId
	 */
	public MessageParser(String json, String roomId) {
		try {
			// Set before parsing so the room id is kept even when json is not a valid array.
			room = roomId;
			final JSONArray jsonArray = new JSONArray(json);
			// An empty array is not stored, but items already defaults to an empty array, so the
			// count is 0 either way.
			if (jsonArray.length() > 0) {
				setItems(jsonArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	public MessageParser(String json, JSONArray items) {
		try {
			final JSONArray jsonArray = new JSONArray(json);
			// The parsed array replaces items even when it is empty.
			setItems(jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getCountItem() {
		return (items == null) ? 0 : items.length();
	}

	public String getFolderOwner() {
		return folderOwner;
	}

	public String getIsDownloader() {
		return isDownloader;
	}
	
	public String getIsUploader() {
		return isUploader;
	}

	public JSONArray getItems() {
		return items;
	}
	
	public String getPeriod() {
		return period;
	}

	public String getRoom() {
		return room;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public void fromJSONString(String json) {
		try {
			// Expects an object, not the array form the one-argument constructor takes; a bare
			// array here throws JSONException before any field changes.
			final JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("status")) {
				setStatus(jsonObject.getString("status"));
			}
			if (jsonObject.has("room")) {
				setRoom(jsonObject.getString("room"));
			}
			if (jsonObject.has("infor")) {
				setItems(jsonObject.getJSONArray("infor"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void setFolderOwner(String folderOwner) {
		this.folderOwner = folderOwner;
	}

	public void setIsDownloader(String isDownloader) {
		this.isDownloader = isDownloader;
	}

	public void setIsUploader(String isUploader) {
		this.isUploader = isUploader;
	}

	public void setItems(JSONArray items) {
		this.items = items;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", getStatus());
			jsonObject.put("room", getRoom());
			// Null status or room are left out of the output because org.json removes a key when
			// given null.
			jsonObject.put("infor", getItems());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
