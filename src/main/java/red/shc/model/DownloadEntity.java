/*
 * Holds one downloadable item for display and transfer between Android components: file URLs and
 * local paths, counters, ratings, key and storage time limits, and a download status code. Two
 * long constructors and a Parcel constructor fill the fields. Each constructor then derives hour
 * and minute text for the key limit and for the file storage limit from the raw time strings,
 * while the raw strings themselves stay as given. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, because a Parcel is read back by position. A few getters
 * combine fields, such as the downloaded-file count, or the file count, which switches to the URL
 * list once addedNew is set.
 */
package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

import brirolix.grasys.utils.StringUtils;
import brirolix.grasys.utils.TimeUtils;

import java.util.ArrayList;

import unnamed.DownloadEntityCreator;

public class DownloadEntity implements Parcelable {
	/**
	 * Status codes from -2 to 7, each distinct; downloadStatus travels through a parcel as a plain
	 * int, so renumbering these changes what an already parcelled status means.
	 */
	public final static int DOWNLOAD_PREPARE = -2;
	
	public final static int DOWNLOAD_WAIT = -1;
	
	public final static int DOWNLOAD_INPROGRESS = 0;
	
	public final static int DOWNLOAD_PAUSE = 1;
	
	public final static int DOWNLOAD_DELETE = 2;
	
	public final static int DOWNLOAD_COMPLETED = 3;

	public final static int DOWNLOAD_FAILURE = 4;

	public final static int DOWNLOAD_FINISHED = 5;

	public final static int DOWNLOAD_STOP = 6;

	public final static int DOWNLOAD_RESUM = 7;
	
	public int position;
	
    public String index;
    
    public String thumbnail;// anh dai dien chinh
    
    /**
     * Raw lists, but writeToParcel and the Parcel constructor move all four through
     * writeStringList and readStringList, so only String elements can be parcelled. They start
     * empty so that readStringList has a non-null list to fill.
     */
    public ArrayList fileUrls = new ArrayList();
    
    public ArrayList thumbUrls = new ArrayList();
    
    public ArrayList filePaths = new ArrayList();

	/**
	 * Counted together with filePaths by getFileDownloaded. The constructor that takes no
	 * filePathsDelete argument leaves this initial empty list in place.
	 */
	public ArrayList filePathsDelete = new ArrayList();
    
    public String fileNumber;
    
    public String titleItem;
    
    public String dateTime;
    
    public String uploadedTime;
    
    public String downloadTotal;
    
    public String pointTotal; // tong so luong point da su dung
    
    public String limitKeyTime; // thoi gian gioi han cua 1 chia khoa
    
    /**
     * limitKeyHour and limitKeyMinute are derived by every constructor from limitKeyTime and are
     * never parcelled. They stay null when the converted text has no ':' or when splitting it
     * fails.
     */
    public String limitKeyHour;
    
    public String limitKeyMinute;
    
    public String limitTimeFileExists; // thoi gian file ton tai tren server
    
    /**
     * Derived from limitTimeFileExists in the same way as the key hour and minute fields, and
     * likewise never parcelled.
     */
    public String limitHourFileExists; 
    
    public String limitMinuteFileExists; 
   
    public String timeFreeDowloadRemain; // thoi gian con lai de dowload free mot file
    
    public int downloadStatus;
    
    public int allowFriendAdd; // chi dinh file nay cho phep hien thi ra cho ban be download
    
    public int downloadType; // file nay download theo kieu cai dat
    
    public long totalSize;
    
    public int isNew = 0; //Mặc định ban đầu trạng thái các dữ liệu sẽ chưa new
    
    /**
     * Every constructor except the Parcel one resets this to 0. While it is non-zero,
     * getFileNumber reports the size of fileUrls instead of fileNumber.
     */
    public int addedNew = 0;
    
    /**
     * Not written to a parcel, so a parcelled copy starts again at 0.
     */
    public int downloadPercent = 0;
    
    public int msgUnreadTotal;
    
    public String folderOwner; // folder se hien thi tren dong tieu de dong folder user
    
    public boolean selected;
    
    public int usingKeyToDownload = 0; // neu danh dau la 1 se dung key de tai ve
    
    public float averageRating = 0.0f; // diem danh gia trung binh
    
    public float rating = 0.0f;
    
    /**
     * The two long constructors raise values of 0 or below to 1. The Parcel constructor and
     * setNumberKeyForDownload store whatever they get.
     */
    public int numberKeyForDownload = 1;
    
    public int reDownload;
    
    /**
     * Android's Parcelable contract looks up this static field by name when it rebuilds instances
     * from a Parcel.
     */
    public final static Creator CREATOR = new DownloadEntityCreator();
	
	public DownloadEntity() {
		super();
	}
	
	/**
	 * Stores each argument as given, including the caller's list objects themselves rather than
	 * copies, and resets addedNew to 0. A numberKeyForDownload of 0 or below becomes 1: 0 gives 1
	 * and 3 stays 3.
	 */
	public DownloadEntity(int position, String index, String thumbnail, ArrayList filePaths, ArrayList fileUrls, ArrayList thumbUrls,
			String fileNumber, String titleItem, String dateTime,
			String uploadedTime, String downloadTotal, String pointTotal, 
			int downloadStatus, int allowFriendAdd,
			int downloadType, long totalSize, int isNew, int msgUnreadTotal,
			String folderOwner, String limitKeyTime, String limitTimeFileExists, String timeFreeDowloadRemain, int usingKeyToDownload, 
			float averageRating, float rating, int numberKeyForDownload, int reDownload, boolean selected, ArrayList filePathsDelete) {
		super();
		this.position = position;
		this.index = index;
		this.thumbnail = thumbnail;
		this.filePaths = filePaths;
		this.fileUrls = fileUrls;
		this.thumbUrls = thumbUrls;
		this.fileNumber = fileNumber;
		this.titleItem = titleItem;
		this.dateTime = dateTime;
		this.uploadedTime = uploadedTime;
		this.downloadTotal = downloadTotal;
		this.pointTotal = pointTotal;
		this.downloadStatus = downloadStatus;
		this.allowFriendAdd = allowFriendAdd;
		this.downloadType = downloadType;
		this.totalSize = totalSize;
		this.isNew = isNew;
		this.addedNew = 0;
		this.msgUnreadTotal = msgUnreadTotal;
		this.folderOwner = folderOwner;
		this.limitKeyTime = limitKeyTime;
		this.limitTimeFileExists = limitTimeFileExists;
		this.timeFreeDowloadRemain = timeFreeDowloadRemain;
		this.usingKeyToDownload = usingKeyToDownload;
		this.averageRating = averageRating;
		this.rating = rating;
		numberKeyForDownload = numberKeyForDownload > 0 ? numberKeyForDownload : 1;
		this.numberKeyForDownload = numberKeyForDownload;
		this.reDownload = reDownload;
		this.selected = selected;
		this.filePathsDelete = filePathsDelete;
		
		// Only the parameter is rewritten here, so the limitKeyTime field keeps the raw text
		// assigned above and only the hour and minute fields see the converted form. Integer text
		// other than "0" is treated as seconds and scaled to milliseconds, so "90" becomes 90000
		// before TimeUtils turns it into text. "0" is left alone; it contains no ':' and leaves
		// the hour and minute fields null.
		if (StringUtils.isInteger(limitKeyTime) && !("0".equalsIgnoreCase(limitKeyTime))){
			limitKeyTime = TimeUtils.convertMillisToHourMinuteString(Long.parseLong(limitKeyTime) * 1000);
		}
		
		// If splitting throws, for example because fewer than two pieces come back, the exception
		// is swallowed and the hour and minute fields keep their previous values.
		if (StringUtils.nullToEmpty(limitKeyTime).contains(":")) {
			try {
				String[] _array = StringUtils.splits(limitKeyTime, ":");
				setLimitKeyHour(StringUtils.nullToEmpty(_array[0]));
				setLimitKeyMinute(StringUtils.nullToEmpty(_array[1]));
			} catch (Exception e) {
				// bo qua neu dinh dang thoi gian khong hop le
			}
		}
		
		// Same seconds-to-text conversion as the key limit, applied to the file storage time; the
		// field again keeps the raw text.
		if (StringUtils.isInteger(limitTimeFileExists) && !("0".equalsIgnoreCase(limitTimeFileExists))){
			limitTimeFileExists = TimeUtils.convertMillisToHourMinuteString(Long.parseLong(limitTimeFileExists) * 1000);
		}
		
		if (StringUtils.nullToEmpty(limitTimeFileExists).contains(":")){
			try {
				String[] _array = StringUtils.splits(limitTimeFileExists, ":");
				setLimitHourFileExists(StringUtils.nullToEmpty(_array[0]));
				setLimitMinuteFileExists(StringUtils.nullToEmpty(_array[1]));
			} catch (Exception e) {
				// bo qua neu dinh dang thoi gian khong hop le
			}
		}
	}
	
	/**
	 * Same as the constructor above, but it takes no filePathsDelete, so the empty list from the
	 * field initializer remains and getFileDownloaded effectively counts only filePaths.
	 */
	public DownloadEntity(int position, String index, String thumbnail, ArrayList filePaths, ArrayList fileUrls, ArrayList thumbUrls,
			String fileNumber, String titleItem, String dateTime,
			String uploadedTime, String downloadTotal, String pointTotal, 
			int downloadStatus, int allowFriendAdd,
			int downloadType, long totalSize, int isNew, int msgUnreadTotal,
			String folderOwner, String limitKeyTime, String limitTimeFileExists, String timeFreeDowloadRemain, int usingKeyToDownload, 
			float averageRating, float rating, int numberKeyForDownload, int reDownload, boolean selected) {
		super();
		this.position = position;
		this.index = index;
		this.thumbnail = thumbnail;
		this.filePaths = filePaths;
		this.fileUrls = fileUrls;
		this.thumbUrls = thumbUrls;
		this.fileNumber = fileNumber;
		this.titleItem = titleItem;
		this.dateTime = dateTime;
		this.uploadedTime = uploadedTime;
		this.downloadTotal = downloadTotal;
		this.pointTotal = pointTotal;
		this.downloadStatus = downloadStatus;
		this.allowFriendAdd = allowFriendAdd;
		this.downloadType = downloadType;
		this.totalSize = totalSize;
		this.isNew = isNew;
		this.addedNew = 0;
		this.msgUnreadTotal = msgUnreadTotal;
		this.folderOwner = folderOwner;
		this.limitKeyTime = limitKeyTime;
		this.limitTimeFileExists = limitTimeFileExists;
		this.timeFreeDowloadRemain = timeFreeDowloadRemain;
		this.usingKeyToDownload = usingKeyToDownload;
		this.averageRating = averageRating;
		this.rating = rating;
		this.numberKeyForDownload = numberKeyForDownload > 0 ? numberKeyForDownload : 1;;
		this.reDownload = reDownload;
		this.selected = selected;
		
		if (StringUtils.isInteger(limitKeyTime) && !("0".equalsIgnoreCase(limitKeyTime))){
			limitKeyTime = TimeUtils.convertMillisToHourMinuteString(Long.parseLong(limitKeyTime) * 1000);
		}
		
		if (StringUtils.nullToEmpty(limitKeyTime).contains(":")) {
			try {
				String[] _array = StringUtils.splits(limitKeyTime, ":");
				setLimitKeyHour(StringUtils.nullToEmpty(_array[0]));
				setLimitKeyMinute(StringUtils.nullToEmpty(_array[1]));
			} catch (Exception e) {
				// bo qua neu dinh dang thoi gian khong hop le
			}
		}
		
		if (StringUtils.isInteger(limitTimeFileExists) && !("0".equalsIgnoreCase(limitTimeFileExists))){
			limitTimeFileExists = TimeUtils.convertMillisToHourMinuteString(Long.parseLong(limitTimeFileExists) * 1000);
		}
		
		if (StringUtils.nullToEmpty(limitTimeFileExists).contains(":")){
			try {
				String[] _array = StringUtils.splits(limitTimeFileExists, ":");
				setLimitHourFileExists(StringUtils.nullToEmpty(_array[0]));
				setLimitMinuteFileExists(StringUtils.nullToEmpty(_array[1]));
			} catch (Exception e) {
				// bo qua neu dinh dang thoi gian khong hop le
			}
		}
	}

	/**
	 * Reads the values in exactly the order writeToParcel writes them; a read added, removed or
	 * moved without the matching write shifts every later value. Unlike the other constructors, it
	 * keeps the parcelled addedNew and does not clamp numberKeyForDownload.
	 */
	public DownloadEntity(Parcel parcel) {
		super();
		this.position = parcel.readInt();
		this.index = parcel.readString();
		this.thumbnail = parcel.readString();
		// Fills the empty lists created by the field initializers, which have already run by this
		// point.
		parcel.readStringList(filePaths);
		parcel.readStringList(fileUrls);
		parcel.readStringList(thumbUrls);
		this.fileNumber = parcel.readString();
		this.titleItem = parcel.readString();
		this.dateTime = parcel.readString();
		this.uploadedTime = parcel.readString();
		this.downloadTotal = parcel.readString();
		this.pointTotal = parcel.readString();
		this.limitKeyTime = parcel.readString();
		this.limitTimeFileExists = parcel.readString();
		this.timeFreeDowloadRemain = parcel.readString();
		this.downloadStatus = parcel.readInt();
		this.allowFriendAdd = parcel.readInt();
		this.downloadType = parcel.readInt();
		this.totalSize = parcel.readLong();
		this.isNew = parcel.readInt();
		this.addedNew = parcel.readInt();
		this.msgUnreadTotal = parcel.readInt();
		this.folderOwner = parcel.readString();
		this.usingKeyToDownload = parcel.readInt();
		this.averageRating = parcel.readFloat();
		this.rating = parcel.readFloat();
		this.numberKeyForDownload = parcel.readInt();
		this.reDownload = parcel.readInt();
		// selected travels as 1 or 0; any value other than 1 reads as false.
		this.selected = parcel.readInt() == 1;
		parcel.readStringList(filePathsDelete);
		
		// Uses local copies so the field keeps the parcelled raw text, as the other constructors
		// do. The hour and minute fields are rebuilt here because writeToParcel never sends them.
		String limitKeyTime = this.limitKeyTime;
		if (StringUtils.isInteger(limitKeyTime) && !("0".equalsIgnoreCase(limitKeyTime))){
			limitKeyTime = TimeUtils.convertMillisToHourMinuteString(Long.parseLong(limitKeyTime) * 1000);
		}
		
		if (StringUtils.nullToEmpty(limitKeyTime).contains(":")) {
			try {
				String[] _array = StringUtils.splits(limitKeyTime, ":");
				setLimitKeyHour(StringUtils.nullToEmpty(_array[0]));
				setLimitKeyMinute(StringUtils.nullToEmpty(_array[1]));
			} catch (Exception e) {
				// bo qua neu dinh dang thoi gian khong hop le
			}
		}
		
		String limitTimeFileExists = this.limitTimeFileExists;
		if (StringUtils.isInteger(limitTimeFileExists) && !("0".equalsIgnoreCase(limitTimeFileExists))){
			limitTimeFileExists = TimeUtils.convertMillisToHourMinuteString(Long.parseLong(limitTimeFileExists) * 1000);
		}
		
		if (StringUtils.nullToEmpty(limitTimeFileExists).contains(":")){
			try {
				String[] _array = StringUtils.splits(limitTimeFileExists, ":");
				setLimitHourFileExists(StringUtils.nullToEmpty(_array[0]));
				setLimitMinuteFileExists(StringUtils.nullToEmpty(_array[1]));
			} catch (Exception e) {
				// bo qua neu dinh dang thoi gian khong hop le
			}
		}
	}
	
	/**
	 * Write order must mirror the Parcel constructor. downloadPercent and the four derived hour
	 * and minute fields are not written; the receiver recomputes the derived ones, and
	 * downloadPercent restarts at 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.position);
		dest.writeString(this.index);
		dest.writeString(this.thumbnail);
		dest.writeStringList(this.filePaths);
		dest.writeStringList(this.fileUrls);
		dest.writeStringList(this.thumbUrls);
		dest.writeString(this.fileNumber);
		dest.writeString(this.titleItem);
		dest.writeString(this.dateTime);
		dest.writeString(this.uploadedTime);
		dest.writeString(this.downloadTotal);
		dest.writeString(this.pointTotal);
		dest.writeString(this.limitKeyTime);
		dest.writeString(this.limitTimeFileExists);
		dest.writeString(this.timeFreeDowloadRemain);
		dest.writeInt(this.downloadStatus);
		dest.writeInt(this.allowFriendAdd);
		dest.writeInt(this.downloadType);
		dest.writeLong(this.totalSize);
		dest.writeInt(this.isNew);
		dest.writeInt(this.addedNew);
		dest.writeInt(this.msgUnreadTotal);
		dest.writeString(this.folderOwner);
		dest.writeInt(this.usingKeyToDownload);
		dest.writeFloat(this.averageRating);
		dest.writeFloat(this.rating);
		dest.writeInt(this.numberKeyForDownload);
		dest.writeInt(this.reDownload);
		dest.writeInt(this.selected ? 1 : 0);
		dest.writeStringList(this.filePathsDelete);
	}

	/**
	 * 0 declares that the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static Creator getCreator() {
		return CREATOR;
	}
	public int getAddedNew() {
		return addedNew;
	}

	public int getAllowFriendAdd() {
		return allowFriendAdd;
	}

	public float getAverageRating() {
		return averageRating;
	}

	public String getDateTime() {
		return dateTime;
	}
	public int getDownloadPercent() {
		return downloadPercent;
	}
	public int getDownloadStatus() {
		return downloadStatus;
	}
	public String getDownloadTotal() {
		return downloadTotal;
	}
	public int getDownloadType() {
		return downloadType;
	}
	/**
	 * Lay ve so luong file da dowload
	 * 
	 */
	public int getFileDownloaded() {
		// If one list is null, the size of the other is returned, or 0 if both are null. If both
		// exist, the sizes add up: 3 paths and 2 deleted paths give 5.
		if (filePaths == null || filePathsDelete == null) {
			return  (filePaths != null) ? filePaths.size() : (filePathsDelete != null) ? filePathsDelete.size() : 0;
		}
		
		return filePaths.size() + filePathsDelete.size();
	}
	
	/**
	 *  lấy về tổng số file
	 *  
	 *  
	 */
	public String getFileNumber() {
		// The branch depends on addedNew. With addedNew 1 and 4 URLs the result is "4". With
		// addedNew 0, or with no URLs, the stored fileNumber is returned, or "0" when it is null
		// or empty.
		if(fileUrls != null && !fileUrls.isEmpty() && fileUrls.size() >= 1 && (addedNew != 0)) {
			return StringUtils.nullToEmpty(fileUrls.size());
		}
		return StringUtils.isEmptyOrNull(fileNumber) ? "0" : fileNumber;
	}
	
	/**
	 * Lay ve danh sach file da download
	 */
	public ArrayList getFilePaths() {
		return filePaths;
	}
	
	public ArrayList getFilePathsDelete() {
		return filePathsDelete;
	}
	public ArrayList getFileUrl() {
		return fileUrls;
	}
	
	/**
	 * lay ve so luong url
	 */
	public int getFileUrlSize() {
		// Null and empty lists both give 0.
		if(fileUrls != null && !fileUrls.isEmpty() && fileUrls.size() >= 1) {
			return fileUrls.size();
		}
		return 0;
	}
	
	public String getFolderOwner() {
		return folderOwner;
	}
	public String getIndex() {
		return index;
	}

	public int getIsNew() {
		return isNew;
	}

	public String getLimitHourFileExists() {
		return limitHourFileExists;
	}

	public String getLimitKeyHour() {
		return limitKeyHour;
	}

	public String getLimitKeyMinute() {
		return limitKeyMinute;
	}

	public String getLimitKeyTime() {
		// Null becomes empty text. The value returned is the raw stored time, not the converted
		// hour and minute form.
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

	public float getRating() {
		return rating;
	}
	
	public int getReDownload() {
		return reDownload;
	}

	public ArrayList getThumbUrl() {
		return thumbUrls;
	}


	public String getThumbnail() {
		return thumbnail;
	}


	public String getTimeFreeDowloadRemain() {
		return timeFreeDowloadRemain;
	}

	public String getTitleItem() {
		return titleItem;
	}


	public long getTotalSize() {
		
		// Negative sizes are reported as 0; totalSizeToDouble does not apply this clamp.
		if(totalSize <= 0) {
			return 0;
		}

		return totalSize;
	}

	public String getUploadedTime() {
		return uploadedTime;
	}
	public int getUsingKeyToDownload() {
		return usingKeyToDownload;
	}
	/**
	 * Widens the raw totalSize without the clamp in getTotalSize, so -5 comes back as -5.0.
	 */
	public double totalSizeToDouble() {
		return totalSize;
	}

	/**
	 * Null or empty counts as 0 and yields "1". Otherwise the text must parse as an int, so "9"
	 * becomes "10", or Integer.parseInt throws NumberFormatException. The new text is stored and
	 * then returned.
	 */
	public String incDownloadTotal() {
		if (StringUtils.isEmptyOrNull(downloadTotal)) {
			downloadTotal = "1";
		} else {
			downloadTotal = new StringBuilder().append(Integer.parseInt(downloadTotal) + 1).toString();
		}
		return downloadTotal;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setAddedNew(int addedNew) {
		this.addedNew = addedNew;
	}


	public void setAllowFriendAdd(int allowFriendAdd) {
		this.allowFriendAdd = allowFriendAdd;
	}

	public void setAverageRating(float averageRating) {
		this.averageRating = averageRating;
	}


	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}


	public void setDownloadPercent(int downloadPercent) {
		this.downloadPercent = downloadPercent;
	}


	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}


	public void setDownloadTotal(String downloadTotal) {
		this.downloadTotal = downloadTotal;
	}

	public void setDownloadType(int downloadType) {
		this.downloadType = downloadType;
	}

	public void setFileNumber(String fileNumber) {
		this.fileNumber = fileNumber;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through here;
	 * getFileDownloaded tolerates null.
	 */
	public void setFilePaths(ArrayList filePaths) {
		this.filePaths = filePaths;
	}
	
	public void setFilePathsDelete(ArrayList filePathsDelete) {
		this.filePathsDelete = filePathsDelete;
	}
	
	public void setFileUrl(ArrayList fileUrls) {
		this.fileUrls = fileUrls;
	}


	public void setFolderOwner(String folderOwner) {
		this.folderOwner = folderOwner;
	}


	public void setIndex(String index) {
		this.index = index;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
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

	/**
	 * Replaces only the raw text; limitKeyHour and limitKeyMinute keep whatever the constructor
	 * derived.
	 */
	public void setLimitKeyTime(String limitKeyTime) {
		this.limitKeyTime = limitKeyTime;
	}

	public void setLimitMinuteFileExists(String limitMinuteFileExists) {
		this.limitMinuteFileExists = limitMinuteFileExists;
	}

	/**
	 * Like setLimitKeyTime, this leaves the derived hour and minute fields unchanged.
	 */
	public void setLimitTimeFileExists(String limitTimeFileExists) {
		this.limitTimeFileExists = limitTimeFileExists;
	}

	public void setMsgUnreadTotal(int msgUnreadTotal) {
		this.msgUnreadTotal = msgUnreadTotal;
	}

	/**
	 * No clamp to at least 1 here, unlike the long constructors.
	 */
	public void setNumberKeyForDownload(int numberKeyForDownload) {
		this.numberKeyForDownload = numberKeyForDownload;
	}

	public void setPointTotal(String pointTotal) {
		this.pointTotal = pointTotal;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	public void setRating(float rating) {
		this.rating = rating;
	}

	public void setReDownload(int reDownload) {
		this.reDownload = reDownload;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setThumbUrl(ArrayList thumbUrls) {
		this.thumbUrls = thumbUrls;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setTimeFreeDowloadRemain(String timeFreeDowloadRemain) {
		this.timeFreeDowloadRemain = timeFreeDowloadRemain;
	}

	public void setTitleItem(String titleItem) {
		this.titleItem = titleItem;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public void setUploadedTime(String uploadedTime) {
		this.uploadedTime = uploadedTime;
	}

	public void setUsingKeyToDownload(int usingKeyToDownload) {
		this.usingKeyToDownload = usingKeyToDownload;
	}
}
