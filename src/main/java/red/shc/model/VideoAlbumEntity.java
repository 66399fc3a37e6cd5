/*
 * Holds one media album: its directory on disk, the path of a thumbnail image and how many items
 * it contains, filled either by the three-argument constructor or by the setters.
 */
package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class VideoAlbumEntity implements Parcelable {

    /**
     * Album type codes, 0 for photos and 1 for videos; no field of this class stores such a code.
     */
    public static final int PHOTO_ALBUM = 0;
    public static final int VIDEO_ALBUM = 1;
    public File directory;
    public int totalCount;
    public String videoThumbPath;

    public VideoAlbumEntity() {
    }

    public VideoAlbumEntity(File directory, String videoThumbPath, int totalCount) {
        this.directory = directory;
        this.videoThumbPath = videoThumbPath;
        this.totalCount = totalCount;
    }

    public File getDirectory() {
        return directory;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getVideoThumbPath() {
        return videoThumbPath;
    }

    public void setDirectory(File directory) {
        this.directory = directory;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setVideoThumbPath(String videoThumbPath) {
        this.videoThumbPath = videoThumbPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
