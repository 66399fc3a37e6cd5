/*
 * Carries one upload item's display text, limits, file lists and progress, and passes it between
 * Android components as a Parcelable. Both the field-by-field constructor and the Parcel
 * constructor end by splitting limitKeyTime and limitTimeFileExists on ':' into hour and minute
 * strings, so those four derived fields are rebuilt and never stored. writeToParcel and
 * UploadEntity(Parcel) must write and read in exactly the same order. uploadPercent,
 * msgUnreadTotal and the derived hour/minute fields are not written to the parcel. The
 * toString-style helpers join the path, thumbnail and URL lists into '|'-separated text.
 */
package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import unnamed.UploadEntityCreator;

public class UploadEntity implements Parcelable {

	public static final int UPLOAD_WAIT = -1;

	public static final int UPLOAD_INPROGRESS = 0;
	public static final int UPLOAD_PAUSE = 1;
	public static final int UPLOAD_DELETE = 2;
	
	public static final int UPLOAD_COMPLETED = 3;
	public static final int UPLOAD_FAILURE = 4;
	public static final int UPLOAD_FINISHED = 5;
	public static final int UPLOAD_STOP = 6;
	public static final int UPLOAD_RESUM = 7;
	
	
	public int position;
	public String index;
	public String thumbnail;
	public String videoPath;
	public String titleItem;
	public String dateTime;
	public String downloadTotal;
	public String pointTotal;
	public String limitKeyTime;
	public String limitKeyHour;
	public String limitKeyMinute;
	public String limitTimeFileExists;
	public String limitHourFileExists;
	public String limitMinuteFileExists;
	public int uploadStatus;
	public int allowFriendAdd;
	/**
	 * Not written to the parcel, so a copy rebuilt from a Parcel always starts at 0 here.
	 */
	public int msgUnreadTotal = 0;
	public int uploadType;
	/**
	 * These three lists start non-null so the Parcel constructor's readStringList calls have a
	 * list to fill; the 17-argument constructor replaces them with the caller's lists, which may
	 * be null, hence the null checks in the helpers below.
	 */
	public ArrayList videoThumbPaths = new ArrayList();
	public ArrayList filePaths = new ArrayList();
	public ArrayList fileUrl = new ArrayList();
	/**
	 * Not parceled either, so progress resets to 0 on a Parcel round trip.
	 */
	public int uploadPercent = 0;
	/**
	 * Only the no-argument constructor keeps this default of 1; both other constructors overwrite
	 * it.
	 */
	public int numberKeyForDownload = 1;
	
	/**
	 * Leaves every String null, every int 0 except numberKeyForDownload, and all three lists
	 * empty.
	 */
	public UploadEntity() {}
	
	/**
	 * Prefixes every element with '|', so ["a", "b"] gives "|a|b"; a null or empty list gives "".
	 */
	public String filePathToString(){
		
		String re = "";
		if(filePaths != null && filePaths.size() >= 1){
			for(int i = 0; i < filePaths.size(); i++){
				try{
					// A non-String element makes the cast throw; the exception is printed and only
					// that element is skipped.
					re += "|" + (String)filePaths.get(i);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		
		return re;
	}
	
	/**
	 * Same join as filePathToString but without the leading separator: ["a", "b"] gives "a|b". If
	 * the first element fails its cast, the next one still starts with '|'.
	 */
	public String filePathToStringNew(){
		
		String re = "";
		if(filePaths != null && filePaths.size() >= 1){
			for(int i = 0; i < filePaths.size(); i++){
				try{
					if(i == 0){
						re += (String)filePaths.get(i);
					}else{
						re += "|" + (String)filePaths.get(i);
					}
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		
		return re;
	}
	
	/**
	 * Joins the thumbnail paths with a leading '|' on each element, exactly like filePathToString.
	 */
	public String videoThumbToString(){
		
		String re = "";
		if(videoThumbPaths != null && videoThumbPaths.size() >= 1){
			for(int i = 0; i < videoThumbPaths.size(); i++){
				try{
					re += "|" + (String)videoThumbPaths.get(i);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		
		return re;
	}
	
	/**
	 * Joins the URLs in the same "|a|b" form; a null or empty list gives "".
	 */
	public String urlsToString(){
		
		String re = "";
		if(fileUrl != null && fileUrl.size() >= 1){
			for(int i = 0; i < fileUrl.size(); i++){
				try{
					re += "|" + (String)fileUrl.get(i);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		
		return re;
	}
	

	/**
	 * Android's Parcelable mechanism looks up this static CREATOR field to rebuild instances from
	 * a Parcel; getCreator returns the same shared instance.
	 */
	public static final Creator CREATOR = new UploadEntityCreator();
	
	
	public static Creator getCreator() {
		return CREATOR;
	}
	
	/**
	 * Stores the three lists by reference, so later changes the caller makes to them show up here.
	 * limitKeyHour, limitKeyMinute and the two file-exists parts are not parameters; they are
	 * derived below from keytime and fileTime.
	 */
	public UploadEntity(int pos, String index, String photoPath, String path, 
			String titleItem, String time, String downloadTotal, String pointTotal, String keytime, String fileTime,
			int status, int friend, int uploadType, ArrayList videoThumbPaths, ArrayList videoPaths, 
			ArrayList videoUrls, int keyDownload){
		 
		this.position = pos;
		this.index = index;
		this.thumbnail = photoPath;
		this.videoPath = path;
		this.titleItem = titleItem;
		this.dateTime = time;
		this.downloadTotal = downloadTotal;		
		this.pointTotal = pointTotal;
		this.limitKeyTime = keytime;
		this.limitTimeFileExists = fileTime;
		this.uploadStatus = status;
		this.allowFriendAdd = friend;
		this.uploadType = uploadType;
		this.videoThumbPaths = videoThumbPaths;
		this.filePaths = videoPaths;
		this.fileUrl = videoUrls;
		this.numberKeyForDownload = keyDownload;
		// Any exception thrown while splitting, including an index error when fewer than two parts
		// come back, is swallowed. The hour and minute then stay null, and getLimitKeyHour and
		// getLimitKeyMinute answer "0" for them.
		if(StringUtils.nullToEmpty(limitKeyTime).contains(":")){
			//TODO check time hour format
			try{
				// "hour:minute" split into its two parts
				String[] time2Parts = StringUtils.splits(limitKeyTime, ":");
				this.limitKeyHour = StringUtils.nullToEmpty(time2Parts[0]);
				this.limitKeyMinute = StringUtils.nullToEmpty(time2Parts[1]);
			}catch(Exception e){
				
			}
		}
		
		// Same split for the file-exists time. Its getters have no "0" fallback, so a failed split
		// leaves them returning null.
		if(StringUtils.nullToEmpty(limitTimeFileExists).contains(":")){
			//TODO check time hour format
			try{
				String[] time2Parts = StringUtils.splits(limitTimeFileExists, ":");
				this.limitHourFileExists = StringUtils.nullToEmpty(time2Parts[0]);
				this.limitMinuteFileExists = StringUtils.nullToEmpty(time2Parts[1]);
			}catch(Exception e){
				
			}
		}
		
	}

	/**
	 * Returning 0 declares that the parcel holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		
		// The read side in UploadEntity(Parcel) depends on this exact sequence: one int, nine
		// strings, three ints, three string lists, then one int. Inserting or reordering a write
		// without matching the reader shifts every later field.
		parcel.writeInt(this.position);
		parcel.writeString(this.index);
		parcel.writeString(this.thumbnail);
		parcel.writeString(this.videoPath);
		parcel.writeString(this.titleItem);
		parcel.writeString(this.dateTime);
		parcel.writeString(this.downloadTotal);
		parcel.writeString(this.pointTotal);
		parcel.writeString(this.limitKeyTime);
		parcel.writeString(this.limitTimeFileExists);
		parcel.writeInt(this.uploadStatus);
		parcel.writeInt(this.allowFriendAdd);
		parcel.writeInt(this.uploadType);
		
		// The raw lists are written as string lists, so every element is expected to be a String.
		parcel.writeStringList(videoThumbPaths);
		parcel.writeStringList(filePaths);
		parcel.writeStringList(fileUrl);
		parcel.writeInt(this.numberKeyForDownload);
		
	}
	
	public UploadEntity(Parcel parcel) {
		
		// Reads in the same order writeToParcel wrote, ending with numberKeyForDownload.
		this.position = parcel.readInt();
		this.index = parcel.readString();
		this.thumbnail = parcel.readString();
		this.videoPath = parcel.readString();		
		this.titleItem = parcel.readString();
		this.dateTime = parcel.readString();
		this.downloadTotal = parcel.readString();		
		this.pointTotal = parcel.readString();
		this.limitKeyTime = parcel.readString();
		this.limitTimeFileExists = parcel.readString();
		this.uploadStatus = parcel.readInt();
		this.allowFriendAdd = parcel.readInt();
		this.uploadType = parcel.readInt();
		
		// readStringList fills the lists already created by the field initializers rather than
		// allocating new ones, which is why those initializers must stay.
		parcel.readStringList(videoThumbPaths);
		parcel.readStringList(filePaths);
		parcel.readStringList(fileUrl);
		this.numberKeyForDownload = parcel.readInt();
		// The hour and minute parts were never parceled, so they are recomputed here from the
		// restored strings, with the same swallowed-failure behaviour as the other constructor.
		if(StringUtils.nullToEmpty(limitKeyTime).contains(":")){
			//TODO check time hour format
			try{
				// "hour:minute" split into its two parts
				String[] time2Parts = StringUtils.splits(limitKeyTime, ":");
				this.setLimitKeyHour(StringUtils.nullToEmpty(time2Parts[0]));
				this.setLimitKeyMinute(StringUtils.nullToEmpty(time2Parts[1]));
			}catch(Exception e){
				
			}
		}
		
		if(StringUtils.nullToEmpty(limitTimeFileExists).contains(":")){
			//TODO check time hour format
			try{
				String[] time2Parts = StringUtils.splits(limitTimeFileExists, ":");
				this.setLimitHourFileExists(StringUtils.nullToEmpty(time2Parts[0]));
				this.setLimitMinuteFileExists(StringUtils.nullToEmpty(time2Parts[1]));
			}catch(Exception e){
				
			}
		}
		
	}

	public int getAllowFriendAdd() {
		return allowFriendAdd;
	}

	public  String getDateTime() {
		return dateTime;
	}

	public  String getDownloadTotal() {
		return downloadTotal;
	}

	/**
	 * Returns 0 for a null or empty list instead of throwing.
	 */
	public int getFileNumber() {
		if(filePaths != null && !filePaths.isEmpty() && !filePaths.isEmpty()){
			return filePaths.size();
		}
		return 0;
	}
	
	/**
	 * Gives "0" when the list is null or empty; otherwise the size goes through
	 * StringUtils.nullToEmpty.
	 */
	public String getFileNumberString() {
		if(filePaths != null && !filePaths.isEmpty() && !filePaths.isEmpty()){
			return StringUtils.nullToEmpty(filePaths.size());
		}
		return "0";
	}

	public ArrayList getFilePaths() {
		return filePaths;
	}

	public ArrayList getFileUrl() {
		return fileUrl;
	}
	
	/**
	 * Returns 0 for a null or empty URL list, otherwise its size.
	 */
	public int getFileUrlSize() {
		if(fileUrl != null && !fileUrl.isEmpty() && fileUrl.size()  >= 1){
			return fileUrl.size();
		}
		return 0;
	}

	public String getIndex() {
		return index;
	}

	public String getLimitHourFileExists() {
		return limitHourFileExists;
	}

	public String getLimitKeyHour() {
		
		// Falls back to "0" when the split never ran or failed, so callers always get text back.
		return StringUtils.isEmptyOrNull(limitKeyHour) ? "0":limitKeyHour;
	}

	public String getLimitKeyMinute() {
		return StringUtils.isEmptyOrNull(limitKeyMinute) ? "0":limitKeyMinute;
	}

	public String getLimitKeyTime() {
		// Never returns null; a null limitKeyTime comes back as the result of nullToEmpty.
		return StringUtils.nullToEmpty(limitKeyTime);
	}

	public String getLimitMinuteFileExists() {
		return limitMinuteFileExists;
	}

	public String getLimitTimeFileExists() {
		return limitTimeFileExists;
	}

	public int getMsgUnreadTotal() {
		return msgUnreadTotal;
	}

	public int getNumberKeyForDownload() {
		return numberKeyForDownload;
	}

	public String getPointTotal() {
		return pointTotal;
	}

	public int getPosition() {
		return position;
	}

	public String getThumbnail() {
		return this.thumbnail;
	}

	public String getTitleItem() {
		// Null-safe like getLimitKeyTime, unlike most other String getters here.
		return StringUtils.nullToEmpty(titleItem);
	}

	public int getUploadPercent() {
		return uploadPercent;
	}
	
	public int getUploadStatus() {
		return uploadStatus;
	}

	public int getUploadType() {
		return uploadType;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public ArrayList getVideoThumbPaths() {
		return videoThumbPaths;
	}
	
	public void setAllowFriendAdd(int allowFriendAdd) {
		this.allowFriendAdd = allowFriendAdd;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setDownloadTotal(String downloadTotal) {
		this.downloadTotal = downloadTotal;
	}

	public void setFilePaths(ArrayList filePaths) {
		this.filePaths = filePaths;
	}

	public void setFileUrl(ArrayList fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setLimitHourFileExists(String limitHourFileExists) {
		this.limitHourFileExists = limitHourFileExists;
	}

	public void setLimitKeyHour(String limitKeyHour) {
		this.limitKeyHour = limitKeyHour;
	}

	public void setLimitKeyMinute(String limitKeyMinute) {
		this.limitKeyMinute = limitKeyMinute;
	}

	public void setLimitKeyTime(String limitKeyTime) {
		this.limitKeyTime = limitKeyTime;
	}

	public void setLimitMinuteFileExists(String limitMinuteFileExists) {
		this.limitMinuteFileExists = limitMinuteFileExists;
	}

	public void setLimitTimeFileExists(String limitTimeFileExists) {
		this.limitTimeFileExists = limitTimeFileExists;
	}

	public void setMsgUnreadTotal(int msgUnreadTotal) {
		this.msgUnreadTotal = msgUnreadTotal;
	}

	public void setNumberKeyForDownload(int numberKeyForDownload) {
		this.numberKeyForDownload = numberKeyForDownload;
	}

	public void setPointTotal(String pointTotal) {
		this.pointTotal = pointTotal;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setTitleItem(String titleItem) {
		this.titleItem = titleItem;
	}

	public void setUploadPercent(int uploadPercent) {
		this.uploadPercent = uploadPercent;
	}
	
	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public void setVideoThumbPaths(ArrayList videoThumbPaths) {
		this.videoThumbPaths = videoThumbPaths;
	}
	
	
}
