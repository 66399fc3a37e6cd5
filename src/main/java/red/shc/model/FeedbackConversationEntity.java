/*
 * Represents one message in a feedback conversation, built from a server JSON object, from
 * explicit values or from an Android Parcel. Each JSON constructor takes the sender uiid, message
 * text, room, id and creation time, then classifies the message as image or text content and marks
 * it SENT. setUiid derives myComment from whether the uiid is empty. writeToParcel and the Parcel
 * constructor must keep the same field order. readySendBack and canResend pick out messages from
 * uiid "0" with a ten-character numeric id by their resending state, and getPhotoPathSelected
 * collects photo paths from the attached AlbumEntity list.
 */
package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

import brirolix.grasys.utils.ImageValidator;
import brirolix.grasys.utils.MimeTypeMap;
import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeedbackConversationEntityCreator;

public class FeedbackConversationEntity implements Parcelable {
    public static Parcelable.Creator getCreator() {
        return CREATOR;
    }

    /**
     * Values stored in resending. The JSON constructors set SENT, and readySendBack and canResend
     * match READY and RESEND_PLS ignoring case.
     */
    public static final String UN_SENT = "unsent";
    public static final String RESEND_PLS = "resend_pls";
    public static final String READY = "true";
    public static final String SENT = "sent";
    public static String RESENDING_KEY = "Resending";
    /**
     * contentType values. Every constructor except the Parcel one recomputes contentType from the
     * message using one of these.
     */
    public static int IMG_CONTENT = 1;
    public static int TXT_CONTENT = 0;
    public String message;
    public String room;
    public String uiid;
    public String id;

    public long timeCreated;
    public int contentType;
    public String resending;
    public boolean myComment;
    /**
     * Holds AlbumEntity items. It is written to and read from the parcel as a typed list of
     * AlbumEntity and cast to AlbumEntity in getPhotoPathSelected.
     */
    public ArrayList selectedImages = new ArrayList();
    /**
     * Exact id length the resend checks require; for example "1234567890" qualifies but "12345"
     * does not.
     */
    public static final int ID_LENGTH_RESENDS = 10;


    /**
     * Reads fields in the same order writeToParcel writes them, so changing only one of the two
     * orders misreads every later field. Any exception is swallowed, which leaves unread fields at
     * their defaults, and selectedImages keeps the empty list from its initializer. myComment
     * comes from the parcel, not from setUiid.
     */
    public FeedbackConversationEntity(Parcel in) {
        try {
            id = in.readString();
            uiid = in.readString();
            message = in.readString();
            room = in.readString();
            timeCreated = in.readLong();
            contentType = in.readInt();
            resending = in.readString();
            selectedImages = in.createTypedArrayList(AlbumEntity.CREATOR);
            myComment = in.readInt() == 1;
        } catch (Exception e) {
        }
    }

    public FeedbackConversationEntity() {
    }

    public static final Parcelable.Creator CREATOR = new FeedbackConversationEntityCreator();

    /**
     * Parses a JSON string. A parse failure is printed and leaves the object mostly unset, and
     * resending stays null because SENT is set only as the last step.
     */
    public FeedbackConversationEntity(String jsonConversationEntity) {
        try {
            JSONObject jsonConversation = new JSONObject(jsonConversationEntity);

            //set user_ui id
            if (jsonConversation.has("feedback_user")) {
                setUiid(jsonConversation.getString("feedback_user"));
            }

            //set message
            if (jsonConversation.has("feedback_question")) {
                String txt = jsonConversation.getString("feedback_question");
                setMessage(StringUtils.nullToEmpty(txt));// null to empty string
            }
            //check message if image change contentType to image
            if (ImageValidator.validate(getMessage())) {
                setContentType(IMG_CONTENT);

            } else setContentType(TXT_CONTENT);

            //set roomname
            if (jsonConversation.has("roomname")) {
                this.setRoom(jsonConversation.getString("roomname"));
            }
            //set _id
            if (jsonConversation.has("id")) {
                set_id(jsonConversation.getString("id"));
            }
            //set time created
            if (jsonConversation.has("date_create")) {
                setTimeCreated(jsonConversation.getLong("date_create"));
            }
            setResending(SENT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parse as the string constructor, on an already parsed object. A null argument returns
     * at once and leaves every field at its default.
     */
    public FeedbackConversationEntity(JSONObject jsonConversation) {
        if (jsonConversation == null) {
            return;
        }
        try {
            //set user_ui id
            if (jsonConversation.has("feedback_user")) {
                setUiid(jsonConversation.getString("feedback_user"));
            }

            //set message
            if (jsonConversation.has("feedback_question")) {
                String txt = jsonConversation.getString("feedback_question");
                setMessage(StringUtils.nullToEmpty(txt));// null to empty string
            }
            //check message if image change contentType to image
            if (ImageValidator.validate(getMessage())) {
                setContentType(IMG_CONTENT);
            } else setContentType(TXT_CONTENT);

            //set roomname
            if (jsonConversation.has("roomname")) {
                this.setRoom(jsonConversation.getString("roomname"));
            }
            //set _id
            if (jsonConversation.has("id")) {
                set_id(jsonConversation.getString("id"));
            }
            //set time created
            if (jsonConversation.has("date_create")) {
                setTimeCreated(jsonConversation.getLong("date_create"));
            }
            setResending(SENT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The room comes from the roomName argument instead of the roomname key. Image detection uses
     * MimeTypeMap.isImagePath on the message instead of ImageValidator.
     */
    public FeedbackConversationEntity(JSONObject jsonConversation, String roomName) {
        if (jsonConversation == null) {
            return;
        }
        try {
            //set user_ui id
            if (jsonConversation.has("feedback_user")) {
                setUiid(jsonConversation.getString("feedback_user"));
            }

            //set message
            if (jsonConversation.has("feedback_question")) {
                String txt = jsonConversation.getString("feedback_question");
                setMessage(StringUtils.nullToEmpty(txt));// null to empty string
            }
            //check message if image change contentType to image
            if (MimeTypeMap.isImagePath(getMessage())) {
                setContentType(IMG_CONTENT);

            } else setContentType(TXT_CONTENT);

            //set roomname
            this.setRoom(roomName);

            //set _id
            if (jsonConversation.has("id")) {
                set_id(jsonConversation.getString("id"));
            }
            //set time created
            if (jsonConversation.has("date_create")) {
                setTimeCreated(jsonConversation.getLong("date_create"));
            }
            setResending(SENT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * uiid comes from customerUiid instead of feedback_user, so myComment follows the argument.
     * The rest matches the single-argument JSON constructor.
     */
    public FeedbackConversationEntity(JSONObject jsonConversation, String customerUiid, String roomName) {
        if (jsonConversation == null) {
            return;
        }
        try {
            //set user_ui id
            setUiid(customerUiid);

            //set message
            if (jsonConversation.has("feedback_question")) {
                String txt = jsonConversation.getString("feedback_question");
                setMessage(StringUtils.nullToEmpty(txt));// null to empty string
            }
            //check message if image change contentType to image
            if (ImageValidator.validate(getMessage())) {
                setContentType(IMG_CONTENT);

            } else setContentType(TXT_CONTENT);

            //set roomname
            if (jsonConversation.has("roomname")) {
                this.setRoom(jsonConversation.getString("roomname"));
            }

            //set _id
            if (jsonConversation.has("id")) {
                set_id(jsonConversation.getString("id"));
            }
            //set time created
            if (jsonConversation.has("date_create")) {
                setTimeCreated(jsonConversation.getLong("date_create"));
            }
            setResending(SENT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigns message directly, so unlike setMessage a null message stays null here. The image
     * check below overwrites the contentType argument; for example, passing TXT_CONTENT with a
     * message ImageValidator accepts yields IMG_CONTENT.
     */
    public FeedbackConversationEntity(String _id, String uiid, String message, int contentType, String room, long timeCreated, String resending) {
        this.id = _id;
        this.uiid = uiid;
        this.message = message;
        this.room = room;
        this.timeCreated = timeCreated;
        this.contentType = contentType;
        this.resending = resending;
        this.setMyComment(!StringUtils.isEmptyOrNull(uiid));
        if (ImageValidator.validate(getMessage())) {
            setContentType(IMG_CONTENT);
        } else setContentType(TXT_CONTENT);
    }

    public int getContentType() {
        return contentType;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns a new list of the non-empty photo paths of the attached AlbumEntity items, skipping
     * null items, and the list is empty when there are no attachments. The loop casts each element
     * to AlbumEntity, so any other element type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public ArrayList getPhotoPathSelected() {
        ArrayList selectedImagesPaths = new ArrayList();
        if (getmSelectedImagesEntity() != null && !getmSelectedImagesEntity().isEmpty()) {
            for (AlbumEntity albumEntityItem : (ArrayList<AlbumEntity>) getmSelectedImagesEntity()) {
                if (albumEntityItem != null && !StringUtils.isEmptyOrNull(albumEntityItem.getPhotoPath())) {
                    selectedImagesPaths.add(albumEntityItem.getPhotoPath());

                }
            }
        }
        return selectedImagesPaths;
    }

    public String getResending() {
        return resending;
    }

    public String getRoom() {
        return room;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public String getUiid() {
        return uiid;
    }

    public String get_id() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public ArrayList getmSelectedImagesEntity() {
        return selectedImages;
    }

    public boolean isMyComment() {
        return myComment;
    }

    public boolean messageIsUrl() {
        if (StringUtils.nullToEmpty(getMessage()).startsWith("http://")
                || StringUtils.nullToEmpty(getMessage()).startsWith("https://")
                || StringUtils.nullToEmpty(getMessage()).startsWith("http:\\")
                || StringUtils.nullToEmpty(getMessage()).startsWith("https:\\")
                ) {
            return true;
        }

        return false;
    }

    /**
     * True only for a message from uiid "0" whose resending is "true" in any case and whose id
     * passes StringUtils.isInteger and has exactly ten characters. Any exception during the checks
     * yields false.
     */
    public boolean readySendBack() {
        try {
            if ("0".equals(getUiid()) && READY.equalsIgnoreCase(getResending()) && StringUtils.isInteger(get_id()) && StringUtils.nullToEmpty(get_id()).length() == ID_LENGTH_RESENDS) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }


    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * Stores "" for null, so getMessage returns a non-null value after any setMessage call.
     */
    public void setMessage(String message) {
        this.message = StringUtils.nullToEmpty(message);
    }

    public void setMyComment(boolean myComment) {
        this.myComment = myComment;
    }

    public void setResending(String resending) {
        this.resending = resending;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
    }

    /**
     * myComment is true unless StringUtils.isEmptyOrNull reports the uiid empty, so even "0" marks
     * the message as the user's own. Routing every uiid change through here keeps myComment
     * matched to uiid.
     */
    public void setUiid(String customerUiid) {
        this.uiid = customerUiid;
        this.setMyComment(StringUtils.isEmptyOrNull(customerUiid) ? false : true);
    }

    public void set_id(String _id) {
        this.id = _id;
    }

    @SuppressWarnings("unchecked")
    public void setmSelectedImagesEntity(ArrayList mSelectedImagesEntity) {
        this.selectedImages = mSelectedImagesEntity;
    }

    /**
     * Same test as readySendBack but matching RESEND_PLS. For example uiid "0", resending
     * "RESEND_PLS" and id "1234567890" give true.
     */
    public boolean canResend() {
        try {
            if ("0".equals(getUiid()) && RESEND_PLS.equalsIgnoreCase(getResending()) && StringUtils.isInteger(get_id()) && StringUtils.nullToEmpty(get_id()).length() == ID_LENGTH_RESENDS) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads, with myComment written as 1 or 0 because
     * parcels carry it as an int. A swallowed exception leaves the parcel holding only the fields
     * written before it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(id);
            dest.writeString(uiid);
            dest.writeString(message);
            dest.writeString(room);
            dest.writeLong(timeCreated);
            dest.writeInt(contentType);
            dest.writeString(resending);
            dest.writeTypedList(selectedImages);
            dest.writeInt(myComment ? 1 : 0);
        } catch (Exception e) {
        }
    }
}
