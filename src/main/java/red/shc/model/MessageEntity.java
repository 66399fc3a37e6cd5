/*
 * Holds a chat message: its text, device id, folder, room, sender, timestamp, status, a resending
 * state and any selected images. Each constructor that reads JSON copies the keys that are present
 * and sets contentType from whether ImageValidator accepts the message. It then sets the resending
 * state to SENT. canResend and readySendBack check the resending state together with uiid and the
 * id to decide whether the message can be sent again. Instances travel as Parcels, and
 * writeToParcel and the Parcel constructor share one field order.
 */
package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.ImageValidator;
import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MessageEntityCreator;

public class MessageEntity implements Parcelable {

	public static String ID_KEY = "_id";

	public static String RESENDING_KEY = "Resending";

	public static final String RESEND_PLS = "resend_pls";

	public static final String SENT = "sent";

	public static final String UN_SENT = "unsent";

	/**
	 * The resending value readySendBack looks for. It is compared ignoring case, so "TRUE" also
	 * matches.
	 */
	public static final String READY = "true";

	public static int TXT_CONTENT = 0; // this content is text only

	public static int IMG_CONTENT = 1; // this content is image only

	/**
	 * The exact id length both resend checks require; "1234567890" has 10 characters and passes,
	 * "123456789" fails.
	 */
	public final static int ID_LENGTH_RESENDS = 10;

	public static final Parcelable.Creator CREATOR = new MessageEntityCreator();

	public String resending;

	public String message;

	public String folderOwner;

	public String uiid;

	public String id;

	public String room;

	public String user;

	public String timeCreated;

	/**
	 * Raw list of selected images. getPhotoPathSelected casts its elements to AlbumEntity and the
	 * Parcel constructor rebuilds it with AlbumEntity.CREATOR, so only AlbumEntity items belong
	 * here.
	 */
	public ArrayList selectedImages = new ArrayList();

	public int contentType;

	public String status;

	public static Creator getCreator() {
		return CREATOR;
	}

	public MessageEntity() {
	}

	/**
	 * True only when uiid is exactly "0", resending equals RESEND_PLS ignoring case,
	 * StringUtils.isInteger accepts the id, and the id is exactly ID_LENGTH_RESENDS characters
	 * long. For example uiid "0", resending "RESEND_PLS" and id "1234567890" pass. Any exception
	 * during the checks gives false.
	 */
	public boolean canResend() {
		try {
			if (!("0".equals(getUiid())
					&& RESEND_PLS.equalsIgnoreCase(getResending())
					&& StringUtils.isInteger(get_id()) && StringUtils.nullToEmpty(
					get_id()).length() == ID_LENGTH_RESENDS)) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
	}

	public int getContentType() {
		return contentType;
	}

	public String getFolderOwner() {
		return folderOwner;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Collects the photo paths of the selected images, skipping null entries and entries whose
	 * path is null or empty. Returns an empty list when nothing is selected.
	 */
	public ArrayList getPhotoPathSelected() {
		ArrayList<String> paths = new ArrayList<String>();
		if (getmSelectedImagesEntity() != null
				&& !getmSelectedImagesEntity().isEmpty()) {
			for (AlbumEntity a : (ArrayList<AlbumEntity>) getmSelectedImagesEntity()) {
				if (a != null && !StringUtils.isEmptyOrNull(a.getPhotoPath())) {
					paths.add(a.getPhotoPath());
				}
			}
		}
		return paths;
	}

	public String getResending() {
		return resending;
	}

	public String getRoom() {
		return room;
	}

	public String getStatus() {
		return status;
	}

	public String getTimeCreated() {
		return timeCreated;
	}

	public String getUiid() {
		return uiid;
	}

	public String getUser() {
		return user;
	}

	public String get_id() {
		return id;
	}

	public ArrayList getmSelectedImagesEntity() {
		return selectedImages;
	}

	public boolean messageIsUrl() {
		return StringUtils.isUrl(getMessage());
	}

	/**
	 * Same test as canResend, except that resending must equal READY ("true", ignoring case)
	 * instead of RESEND_PLS.
	 */
	public boolean readySendBack() {
		try {
			if (!("0".equals(getUiid()) && READY.equalsIgnoreCase(getResending())
					&& StringUtils.isInteger(get_id()) && StringUtils.nullToEmpty(
					get_id()).length() == ID_LENGTH_RESENDS)) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setFolderOwner(String folderOwner) {
		this.folderOwner = folderOwner;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResending(String resending) {
		this.resending = resending;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTimeCreated(String timeCreated) {
		this.timeCreated = timeCreated;
	}

	public void setUiid(String uiid) {
		this.uiid = uiid;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void set_id(String _id) {
		this.id = _id;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up here.
	 */
	public void setmSelectedImagesEntity(ArrayList arrayList) {
		this.selectedImages = arrayList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order must match the Parcel constructor exactly. status is not written, so a copy
	 * rebuilt from the parcel has a null status.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(uiid);
		dest.writeString(folderOwner);
		dest.writeString(message);
		dest.writeString(room);
		dest.writeString(user);
		dest.writeTypedList(selectedImages);
		dest.writeInt(contentType);
		dest.writeString(timeCreated);
		dest.writeString(resending);
	}

	/**
	 * The contentType argument is stored and then replaced by the ImageValidator result, so only
	 * the message decides between IMG_CONTENT and TXT_CONTENT.
	 */
	public MessageEntity(String id, String uiid, String folderOwner,
			String message, int contentType, String room, String user,
			String timeCreated, String resending) {
		super();
		this.id = id;
		this.uiid = uiid;
		this.folderOwner = folderOwner;
		this.message = message;
		this.room = room;
		this.user = user;
		this.contentType = contentType;
		this.timeCreated = timeCreated;
		this.resending = resending;
		if (ImageValidator.validate(getMessage())) {
			setContentType(IMG_CONTENT);
		} else {
			setContentType(TXT_CONTENT);
		}
	}

	/**
	 * Copies each key only when it is present. user_name is read after username, so when both
	 * exist user_name wins. ImageValidator checks whatever getMessage holds, which is null when
	 * messager is absent. Without date_chat, the current time in the Japan time zone, formatted
	 * yyyy-MM-dd'T'HH:mm:ssZ, becomes both timeCreated and the id. A JSONException stops the
	 * copying, is only printed, and leaves resending unset.
	 */
	public MessageEntity(JSONObject jMessageEntity) {
		super();
		try {
			if (jMessageEntity != null) {
				if (jMessageEntity.has("status"))
					setStatus(jMessageEntity.getString("status"));

				if (jMessageEntity.has("device"))
					setUiid(jMessageEntity.getString("device"));

				if (jMessageEntity.has("owner_folder"))
					setFolderOwner(jMessageEntity
							.getString("owner_folder"));

				if (jMessageEntity.has("messager"))
					setMessage(jMessageEntity.getString("messager"));

				if (ImageValidator.validate(getMessage())) {
					setContentType(IMG_CONTENT);
				} else {
					setContentType(TXT_CONTENT);
				}
				if (jMessageEntity.has("roomname"))
					setRoom(jMessageEntity.getString("roomname"));

				if (jMessageEntity.has("username"))
					setUser(jMessageEntity.getString("username"));

				if (jMessageEntity.has("user_name"))
					setUser(jMessageEntity.getString("user_name"));

				if (jMessageEntity.has("id"))
					set_id(jMessageEntity.getString("id"));

				if (jMessageEntity.has("date_chat"))
					setTimeCreated((jMessageEntity.getString("date_chat")));
				else {
					String date = DateUtils.getTodayDateString(
							"yyyy-MM-dd'T'HH:mm:ssZ",
							TimeZone.getTimeZone("Japan"), Locale.JAPAN);
					setTimeCreated(date);
					set_id(date);
				}

				setResending(SENT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same mapping as the single-argument JSONObject constructor, except that uiid always comes
	 * from deviceId and any device key is ignored.
	 */
	public MessageEntity(JSONObject jMessageEntity, String deviceId,
			String folder, String room) {
		super();
		try {
			if (jMessageEntity != null) {
				if (jMessageEntity.has("status"))
					setStatus(jMessageEntity.getString("status"));

				setUiid(deviceId);

				if (jMessageEntity.has("owner_folder"))
					setFolderOwner(jMessageEntity
							.getString("owner_folder"));

				if (jMessageEntity.has("messager"))
					setMessage(jMessageEntity.getString("messager"));

				if (ImageValidator.validate(getMessage())) {
					setContentType(IMG_CONTENT);
				} else {
					setContentType(TXT_CONTENT);
				}
				if (jMessageEntity.has("roomname"))
					setRoom(jMessageEntity.getString("roomname"));

				if (jMessageEntity.has("username"))
					setUser(jMessageEntity.getString("username"));

				if (jMessageEntity.has("user_name"))
					setUser(jMessageEntity.getString("user_name"));

				if (jMessageEntity.has("id"))
					set_id(jMessageEntity.getString("id"));

				if (jMessageEntity.has("date_chat"))
					setTimeCreated((jMessageEntity.getString("date_chat")));
				else {
					String date = DateUtils.getTodayDateString(
							"yyyy-MM-dd'T'HH:mm:ssZ",
							TimeZone.getTimeZone("Japan"), Locale.JAPAN);
					setTimeCreated(date);
					set_id(date);
				}

				setResending(SENT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * folderOwner is taken from the room argument and room from the folder argument, instead of
	 * from the owner_folder and roomname keys. When date_chat is missing, timeCreated stays null
	 * and no id is generated from the time.
	 */
	public MessageEntity(JSONObject jMessageEntity, String folder, String room) {
		super();
		try {
			if (jMessageEntity != null) {
				if (jMessageEntity.has("status"))
					setStatus(jMessageEntity.getString("status"));

				if (jMessageEntity.has("device"))
					setUiid(jMessageEntity.getString("device"));

				setFolderOwner(room);

				if (jMessageEntity.has("messager"))
					setMessage(jMessageEntity.getString("messager"));

				if (ImageValidator.validate(getMessage())) {
					setContentType(IMG_CONTENT);
				} else {
					setContentType(TXT_CONTENT);
				}
				setRoom(folder);

				if (jMessageEntity.has("username"))
					setUser(jMessageEntity.getString("username"));

				if (jMessageEntity.has("user_name"))
					setUser(jMessageEntity.getString("user_name"));

				if (jMessageEntity.has("id"))
					set_id(jMessageEntity.getString("id"));

				if (jMessageEntity.has("date_chat"))
					setTimeCreated((jMessageEntity.getString("date_chat")));

				setResending(SENT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the text, then applies the JSONObject constructor's mapping, except that a missing
	 * date_chat leaves timeCreated null and the id is not filled from the time. If the text fails
	 * to parse, every field keeps its default.
	 */
	public MessageEntity(String jsonMessageEntity) {
		super();
		try {
			JSONObject jMessageEntity = new JSONObject(jsonMessageEntity);
			if (jMessageEntity != null) {
				if (jMessageEntity.has("status"))
					setStatus(jMessageEntity.getString("status"));

				if (jMessageEntity.has("device"))
					setUiid(jMessageEntity.getString("device"));

				if (jMessageEntity.has("owner_folder"))
					setFolderOwner(jMessageEntity
							.getString("owner_folder"));

				if (jMessageEntity.has("messager"))
					setMessage(jMessageEntity.getString("messager"));

				if (ImageValidator.validate(getMessage())) {
					setContentType(IMG_CONTENT);
				} else {
					setContentType(TXT_CONTENT);
				}
				if (jMessageEntity.has("roomname"))
					setRoom(jMessageEntity.getString("roomname"));

				if (jMessageEntity.has("username"))
					setUser(jMessageEntity.getString("username"));

				if (jMessageEntity.has("user_name"))
					setUser(jMessageEntity.getString("user_name"));

				if (jMessageEntity.has("id"))
					set_id(jMessageEntity.getString("id"));

				if (jMessageEntity.has("date_chat"))
					setTimeCreated((jMessageEntity.getString("date_chat")));

				setResending(SENT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads fields in writeToParcel's order and rebuilds the image list with AlbumEntity.CREATOR.
	 */
	public MessageEntity(Parcel in) {
		id = in.readString();
		uiid = in.readString();
		folderOwner = in.readString();
		message = in.readString();
		room = in.readString();
		user = in.readString();
		selectedImages = in.createTypedArrayList(AlbumEntity.CREATOR);
		contentType = in.readInt();
		timeCreated = in.readString();
		resending = in.readString();
	}
}
