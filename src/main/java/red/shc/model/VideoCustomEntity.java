/*
 * Describes one video item: a numeric id, a thumbnail given as a file path or as raw bytes, the
 * video path, a duration in milliseconds and a selection flag. It passes between Android
 * components as a Parcelable, where the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and CREATOR supplies the factory the platform uses to rebuild it.
 * getDurationString and convertMillis render the duration as text in two different formats.
 */
package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

import unnamed.VideoCustomEntityCreator;

public class VideoCustomEntity implements Parcelable {


    public static Creator getCreator() {
        return CREATOR;
    }

    /**
     * Each key string equals the name of the field it corresponds to.
     */
    public static String THUMBNAIL_PATH_KEY = "thumbnailPath";
    public static String THUMBNAIL_BYTE_KEY = "bmpThumbnailByteArray";
    public static String VIDEO_PATH_KEY = "videoPath";
    public static String DURATION_KEY = "duration";
    public static String SELECTED_KEY = "selected";

    public int videoId;
    public String thumbnailPath;
    public byte[] bmpThumbnailByteArray;
    public String videoPath;
    public long duration;
    public boolean selected;

    public VideoCustomEntity() {
    }

    public VideoCustomEntity(int videoId, String thumbnailPath, String videoUrl, long duration, boolean selected) {
        this.videoId = videoId;
        this.thumbnailPath = thumbnailPath;
        this.videoPath = videoUrl;
        this.duration = duration;
        this.selected = selected;
    }

    /**
     * Leaves videoId at 0 and thumbnailPath null; the thumbnail is carried only as bytes.
     */
    public VideoCustomEntity(byte[] bmpThumbnailByteArray, String videoUrl, long duration, boolean selected) {
        this.bmpThumbnailByteArray = bmpThumbnailByteArray;
        this.videoPath = videoUrl;
        this.duration = duration;
        this.selected = selected;
    }

    /**
     * Reads int, string, byte array, string, long, int in that order; reordering here or in
     * writeToParcel without the other shifts every later field. A null thumbnail array written by
     * writeByteArray comes back as null from createByteArray.
     */
    public VideoCustomEntity(Parcel in) {
        videoId = in.readInt();
        thumbnailPath = in.readString();
        bmpThumbnailByteArray = in.createByteArray();
        videoPath = in.readString();
        this.duration = in.readLong();
        selected = in.readInt() == 1;
    }

    /**
     * Parcelable requires a public static field named CREATOR; getCreator returns this same
     * instance.
     */
    public static final Creator CREATOR = new VideoCustomEntityCreator();

    public byte[] getBmpThumbnailByteArray() {
        return bmpThumbnailByteArray;
    }

    public long getDuration() {
        return duration;
    }

    public String getDurationString() {
        String toBeReturned;
        try {
            if (duration <= 0) {
                toBeReturned = "00:00:00";
            } else {
                // Splits milliseconds into whole hours, the minutes left after those hours and the
                // seconds left after the whole minutes: 3,725,000 ms gives 1 h, 62 − 60 = 2 min
                // and 3725 − 3720 = 5 s, so "01:02:05". Hours are not wrapped, so 90,000,000 ms
                // prints "25:00:00".
                toBeReturned = String.format(
                        "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(duration),
                        java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(duration)
                                - TimeUnit.HOURS
                                .toMinutes(java.util.concurrent.TimeUnit.MILLISECONDS
                                        .toHours(duration)),
                        java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(duration)
                                - TimeUnit.MINUTES
                                .toSeconds(java.util.concurrent.TimeUnit.MILLISECONDS
                                        .toMinutes(duration)));
            }
        } catch (Exception e) {
            toBeReturned = "";
            e.printStackTrace();
        }
        return toBeReturned;
    }

    // Result is hours, a fixed 0, then the minutes within the hour
    public String convertMillis() {
        long duration = this.duration;
        if (duration <= 0) {
            return "00:00:00";
        }
        // Seconds are truncated and dropped from the result, and nothing is zero-padded: 3,725,000
        // ms gives 3725 s, 1 hour, 125 s into the hour and so 2 minutes, returning "1:0:2".
        long seconds = duration / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        return hours + ":0:" + minutes;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBmpThumbnailByteArray(byte[] bmpThumbnailByteArray) {
        this.bmpThumbnailByteArray = bmpThumbnailByteArray;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoId);
        dest.writeString(thumbnailPath);
        dest.writeByteArray(bmpThumbnailByteArray);
        dest.writeString(videoPath);
        dest.writeLong(duration);
        dest.writeInt(selected?1:0);
    }
}
