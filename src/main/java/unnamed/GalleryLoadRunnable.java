/*
 * Fills the gallery fragment's grid with media from the MediaStore, chosen by the fragment's
 * request code and the selected album. With no album bucket name it lists every image, or hands
 * videos to the fragment's loadVideos. With a bucket it queries images or videos limited to that
 * bucket. Results are written into shared fragment fields: the cursors, the entity lists, the
 * adapters and videoCount. After each image or bucket-video query attempt, the fragment's handler
 * gets a message with what = 2015, whether the query succeeded, came back empty or threw.
 */
package unnamed;

import android.database.Cursor;
import android.os.Message;
import android.provider.MediaStore;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.CustomGalleryFragment;
import red.shc.adapter.ImageAdapter;
import red.shc.adapter.VideoAdapter;
import red.shc.model.AlbumEntity;
import red.shc.model.VideoEntity;

public class GalleryLoadRunnable implements Runnable {

    public final CustomGalleryFragment fragment;

    public GalleryLoadRunnable(CustomGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Name and id are both gated on a non-empty bucket name, so an album with an id but a
        // blank name is treated as "all media" with bucketId 0.
        String bucketName;
        if (fragment.album != null && !StringUtils.isEmptyOrNull(fragment.album.getBucketName())) {
            bucketName = fragment.album.getBucketName();
        } else {
            bucketName = "";
        }

        long bucketId;
        if (fragment.album != null && !StringUtils.isEmptyOrNull(fragment.album.getBucketName())) {
            bucketId = fragment.album.getBucketId();
        } else {
            bucketId = 0;
        }

        // An empty bucket name selects the whole external store rather than one folder.
        if (StringUtils.isEmptyOrNull(bucketName)) {// sdcard
            if (fragment.requestCode == AppConstant.UPLOAD_PHOTO_GALLERY) {
                try {
                    String[] projection = {
                            MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    };
                    // No selection, so every external image is returned, newest DATE_TAKEN first.
                    fragment.imageCursor = fragment.mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                            MediaStore.Images.Media.DATE_TAKEN + " DESC ");
                    fragment.images = new ArrayList<AlbumEntity>();

                    if (fragment.imageCursor != null) {
                        // videoCount is reused as the row count for images too, so it always
                        // reflects the last query that returned a cursor.
                        fragment.videoCount = fragment.imageCursor.getCount();

                        for (int i = 0; i < fragment.videoCount; i++) {
                            fragment.imageCursor.moveToPosition(i);
                            int dataColumnIndex = fragment.imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);// file path column
                            // Each entity holds only the file path string with the flag false, so
                            // the cursor can be closed later without invalidating the list.
                            fragment.images.add(new AlbumEntity(fragment.imageCursor.getString(dataColumnIndex), false));
                        }

                        // Instance of ImageAdapter Class
                        fragment.imageAdapter = new ImageAdapter(fragment.mActivity, fragment.mActivity, fragment.mHandler, fragment.images);
                        fragment.gridView.setAdapter(fragment.imageAdapter);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    // Runs on success and on failure, so the cursor is closed even if building the
                    // adapter threw.
                    if (fragment.imageCursor != null) {
                        fragment.imageCursor.close();
                    }

                    // The handler is notified in every outcome of the image query; its own failure
                    // is only logged.
                    try {
                        Message msg;
                        msg = Message.obtain();
                        msg.what = 2015;
                        fragment.mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            } else {// video
                // Any other request code falls through and does nothing.
                if (fragment.requestCode == AppConstant.UPLOAD_VIDEO_GALLERY) {
                    fragment.loadVideos();
                }
            }
        } else {// directory
            if (fragment.requestCode == AppConstant.UPLOAD_PHOTO_GALLERY) {
                try {
                    String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
                    // The bucket name is bound as a selection argument while the numeric id is
                    // concatenated; for example, name "Camera" and id 42 give "bucket_display_name
                    // = ? AND bucket_id= 42" with args ["Camera"].
                    String clause = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ? AND "
                            + MediaStore.Images.Media.BUCKET_ID + "= " + bucketId;
                    fragment.imageCursor = fragment.mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, clause,
                            new String[]{bucketName}, MediaStore.Images.Media.DATE_TAKEN + " DESC");
                    fragment.images = new ArrayList<AlbumEntity>();
                    if (fragment.imageCursor != null) {

                        fragment.videoCount = fragment.imageCursor.getCount();

                        for (int i = 0; i < fragment.videoCount; i++) {
                            fragment.imageCursor.moveToPosition(i);
                            int dataColumnIndex = fragment.imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);// file path column
                            fragment.images.add(new AlbumEntity(fragment.imageCursor.getString(dataColumnIndex), false));
                        }

                        // Instance of ImageAdapter Class
                        fragment.imageAdapter = new ImageAdapter(fragment.mActivity, fragment.mActivity, fragment.mHandler, fragment.images);
                        fragment.gridView.setAdapter(fragment.imageAdapter);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    if (fragment.imageCursor != null) {
                        fragment.imageCursor.close();
                    }
                    try {
                        Message msg;
                        msg = Message.obtain();
                        msg.what = 2015;
                        fragment.mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            } else {// video
                if (fragment.requestCode == AppConstant.UPLOAD_VIDEO_GALLERY) {
                    try {
                        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION};
                        // The Images column constants hold the same "bucket_display_name" and
                        // "bucket_id" strings as the Video ones, so this clause also filters the
                        // video table.
                        String clause = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ? AND " + MediaStore.Images.Media.BUCKET_ID + "= " + bucketId;

                        fragment.videos = new ArrayList<VideoEntity>();
                        int columnImage;
                        String category, file;
                        int categoryId;
                        long duration;
                        fragment.videoCursor = fragment.mActivity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, clause, new String[]{bucketName}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
                        // An empty or null result skips the list fill and leaves the grid's
                        // previous adapter in place, though the finally block still sends the
                        // handler message.
                        if (fragment.videoCursor != null && fragment.videoCursor.getCount() >= 1) {
                            fragment.videoCount = fragment.videoCursor.getCount();
                            // The _ID column index is looked up once; the duration and data
                            // indexes are looked up again on each row.
                            columnImage = fragment.videoCursor.getColumnIndex(MediaStore.Video.Media._ID);
                            for (int i = 0; i < fragment.videoCount; i++) {
                                fragment.videoCursor.moveToPosition(i);
                                int columnDuration = fragment.videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                                duration = fragment.videoCursor.getLong(columnDuration);
                                int fileLocation = fragment.videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                                // The video's row id is used both as the entity id and as the key
                                // for its thumbnail lookup.
                                categoryId = fragment.videoCursor.getInt(columnImage);
                                try {
                                    // A failed read of the file path only blanks this row's path;
                                    // the loop goes on to the next video.
                                    category = fragment.videoCursor.getString(fileLocation);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    category = "";
                                }

                                Cursor thumbCursor = null;
                                try {

                                    // One thumbnail query runs per video, so N videos cost N extra
                                    // queries on this thread.
                                    thumbCursor = fragment.mActivity.getContentResolver().query(

                                            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Thumbnails.DATA},
                                            MediaStore.Video.Thumbnails.VIDEO_ID + "=" + categoryId, null, null);

                                    // A video without a thumbnail row gets an empty thumbnail path
                                    // instead of being dropped.
                                    if (thumbCursor != null && thumbCursor.moveToFirst()) {
                                        file = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                                    } else {
                                        file = "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    file = "";
                                } finally {
                                    // The thumbnail cursor is closed on each iteration, so only
                                    // one is open at a time.
                                    try {
                                        if (thumbCursor != null) {
                                            thumbCursor.close();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                                // Argument order is id, thumbnail path, video file path, duration,
                                // then the unselected flag false.
                                VideoEntity videoEntity = new VideoEntity(categoryId, file, category, duration, false);
                                fragment.videos.add(videoEntity);

                            }
                            fragment.videoAdapter = new VideoAdapter(fragment.mActivity, fragment.mActivity, fragment.mHandler, fragment.videos);
                            fragment.gridView.setAdapter(fragment.videoAdapter);
                            fragment.videoCursor.close();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    } finally {


                        // Also closes the cursor when the query returned no rows or the loop
                        // threw.
                        if (fragment.videoCursor != null) {
                            fragment.videoCursor.close();
                        }
                        try {
                            Message msg;
                            msg = Message.obtain();
                            msg.what = 2015;
                            fragment.mHandler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                }
            }
        }
    }
}
