package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GalleryPhotoAlbumCreator;

/**
 * One media album (a MediaStore bucket) for the album pickers; album type 0 holds photos, 1 videos.
 * Passed to the grid picker as a Parcelable.
 */
public class GalleryPhotoAlbum implements Parcelable {

	public long bucketId;
	public String bucketName;
	public String videoThumbPath;
	public String dateTaken;
	public String filePath;
	public int totalCount;
	public int albumType;
	public int videoId;

	public GalleryPhotoAlbum(long bucketId, String bucketName, String videoThumbPath, String dateTaken,
			String filePath, int totalCount, int albumType, int videoId) {
		this.bucketId = bucketId;
		this.bucketName = bucketName;
		this.videoThumbPath = videoThumbPath;
		this.dateTaken = dateTaken;
		this.filePath = filePath;
		this.totalCount = totalCount;
		this.albumType = albumType;
		this.videoId = videoId;
	}

	/**
	 * Reads fields in the same order writeToParcel writes them.
	 */
	public GalleryPhotoAlbum(Parcel parcel) {
		bucketId = parcel.readLong();
		bucketName = parcel.readString();
		videoThumbPath = parcel.readString();
		dateTaken = parcel.readString();
		filePath = parcel.readString();
		totalCount = parcel.readInt();
		albumType = parcel.readInt();
		videoId = parcel.readInt();
	}

	public static final Parcelable.Creator CREATOR = new GalleryPhotoAlbumCreator();

	public long getBucketId() {
		return bucketId;
	}

	public String getBucketName() {
		return bucketName;
	}

	public String getVideoThumbPath() {
		return videoThumbPath;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getAlbumType() {
		return albumType;
	}

	public int getVideoId() {
		return videoId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(bucketId);
		parcel.writeString(bucketName);
		parcel.writeString(videoThumbPath);
		parcel.writeString(dateTaken);
		parcel.writeString(filePath);
		parcel.writeInt(totalCount);
		parcel.writeInt(albumType);
		parcel.writeInt(videoId);
	}
}
