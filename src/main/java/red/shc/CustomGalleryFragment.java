/*
 * Lists the device's videos from the MediaStore in a grid and offers helpers that resolve image
 * paths and build video thumbnails. onCreateView switches to the upload tab, reads the request
 * code, folder name and download and point figures from the arguments, and inflates the layout
 * once, caching it in mView. onStart posts a GalleryLoadRunnable after 100 ms while neither
 * adapter is set, and loadVideos queries videos newest first, looks up a stored thumbnail for each
 * one, binds a VideoAdapter to the grid and always ends by sending message 2015 to mHandler.
 * Videos without a stored thumbnail get a GalleryThumbnailUpdateRunnable on the UI thread. onStop
 * closes both cursors if they are open.
 */
package red.shc;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import brirolix.grasys.utils.ImageHelper;
import brirolix.grasys.utils.StringUtils;

import io.vov.vitamio.ThumbnailUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import red.shc.adapter.ImageAdapter;
import red.shc.adapter.VideoAdapter;
import red.shc.model.GalleryPhotoAlbum;
import red.shc.model.VideoEntity;

import unnamed.GalleryLoadRunnable;
import unnamed.GalleryClickListener;
import unnamed.GalleryHandler;
import unnamed.GalleryThumbnailUpdateRunnable;

@SuppressWarnings("rawtypes")
public class CustomGalleryFragment extends BaseFragment {

    public GridView gridView;
    public ProgressBar progressBar;
    public ImageView emptyImageView;
    public Cursor imageCursor;
    public Cursor videoCursor;
    public View mView;

    public ArrayList images = null;
    public ArrayList videos = null;

    public ImageAdapter imageAdapter = null;
    public VideoAdapter videoAdapter = null;
    public GalleryPhotoAlbum album = null;
    public int videoCount;
    /**
     * Default used when the arguments lack "request_code_identifier" or no arguments exist.
     */
    public int requestCode = AppConstant.UPLOAD_PHOTO_GALLERY;

    public int upDownRequestCode = AppConstant.UPLOAD_REQUEST;
    public String folderName = null;

    /**
     * These defaults stay in force for each key absent from the arguments.
     */
    public String freeDownloadTime = "";
    public String uploadTime = "";
    public String totalPoint = "0";
    public String totalDownload = "0";
    public int numberKeyToDownload = 1;

    public long elapsedTime = 0;
    public boolean requestFromFolderDetail = false;

    /**
     * Runs one query for all videos plus one thumbnail query per video, so the cost grows with the
     * size of the media library.
     */
    public void loadVideos() {
        try {
            // Sorts by datetaken descending, so the newest videos come first in the grid.
            String orderByVideos = "datetaken DESC ";

            String[] PROJECTION_VIDEO =
                    {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DURATION};
            videoCursor = mActivity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION_VIDEO, null, null,
                    orderByVideos);

            videos = new ArrayList();
            if (videoCursor != null) {
                videoCount = videoCursor.getCount();

                int videoIdColumnIndex = videoCursor.getColumnIndex("_id");
                // Rows are visited by position from 0 to videoCount - 1; an empty result leaves
                // videos empty and binds an empty adapter.
                for (int i = 0; i < videoCount; i++) {
                    videoCursor.moveToPosition(i);
                    int durationId = videoCursor.getColumnIndex(PROJECTION_VIDEO[4]);
                    long duration = videoCursor.getLong(durationId);
                    final int videoDataColumn = videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    int videoId = videoCursor.getInt(videoIdColumnIndex);
                    String videoPath = "";
                    // If the path cannot be read it stays "", and the entity is still added with
                    // that empty path.
                    try {
                        videoPath = videoCursor.getString(videoDataColumn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String thumbNailsPath = "";
                    try {
                        Uri tempUri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
                        String[] filePathColumn = {MediaStore.Video.Thumbnails.DATA};

                        // The selection is built from the numeric id, e.g. video id 42 gives the
                        // clause video_id=42 with no arguments.
                        Cursor cursorVideo = mActivity.getContentResolver().query(
                                tempUri,
                                filePathColumn,
                                MediaStore.Video.Thumbnails.VIDEO_ID + "=" +
                                        videoId,
                                null,
                                null);

                        int columnIndex = 0;

                        // With no thumbnail row for this video, thumbNailsPath stays "", which
                        // triggers thumbnail creation below.
                        if (cursorVideo.moveToFirst()) {
                            columnIndex = cursorVideo.getColumnIndex(
                                    MediaStore.Video.Thumbnails.DATA);
                            thumbNailsPath = cursorVideo.getString(columnIndex);
                        }
                        cursorVideo.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    VideoEntity galleryVideoEntity = new VideoEntity(videoId, thumbNailsPath, videoPath, duration, false);
                    videos.add(galleryVideoEntity);
                    // The entity is already in the list, so the runnable receives the same object
                    // the adapter will show.
                    if (StringUtils.isEmptyOrNull(thumbNailsPath)) {// create the thumbnail when the media store has none
                        mActivity.runOnUiThread(new GalleryThumbnailUpdateRunnable(this, galleryVideoEntity, videoPath));
                    }
                }
                // The adapter is only bound when the cursor is non-null and no exception was
                // thrown earlier; otherwise the grid keeps whatever adapter it had.
                videoAdapter = new VideoAdapter(mActivity, mActivity, mHandler, videos);
                gridView.setAdapter(videoAdapter);
                videoCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so message 2015 reaches mHandler even when the
            // query fails or returns null.
            if (videoCursor != null) {
                videoCursor.close();
            }
            try {
                Message msg = Message.obtain();
                msg.what = 2015;
                mHandler.sendMessage(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void dismissLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (gridView != null) {
            gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the DATA column of the first row for the given URI; any exception, such as a null
     * cursor or an empty result, yields null.
     */
    public String getPathFromUri(Uri uri) {
        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = mActivity.getContentResolver().query(uri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            return cursor.getString(columnIndex);
        } catch (Exception e) {
            return null;
        }
    }

    public String getThumbnailPathForLocalFile(long imageId) {
        Cursor cursor = null;
        try {
            // For image id 7 this reads "image_id = 7 AND kind = " followed by the MINI_KIND
            // constant, so only the mini thumbnail is matched.
            String selection = MediaStore.Images.Thumbnails.IMAGE_ID + " = " +
                    imageId +
                    " AND " +
                    MediaStore.Images.Thumbnails.KIND +
                    " = " +
                    MediaStore.Images.Thumbnails.MINI_KIND;

            cursor = mActivity.getContentResolver().
                    query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, null,
                            selection, null, null);
            String thumbnailPath = null;
            // When no mini thumbnail exists the method returns null; the finally block still
            // closes the cursor after the return value is computed.
            if (cursor.moveToFirst()) {
                int thumbnailColumnIndex =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);

                thumbnailPath = cursor.getString(thumbnailColumnIndex);
            }

            return thumbnailPath;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Writes the bitmap through ImageHelper.bitmapToFile and wraps the resulting file in a file
     * URI; any failure gives null.
     */
    public Uri getUriVideoFromBitmap(Context context, Bitmap bitmap, String videoPath) {
        Uri videoUri = null;
        try {
            File videoThumbNails = ImageHelper.bitmapToFile(mActivity, bitmap, videoPath);
            videoUri = Uri.fromFile(videoThumbNails);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return videoUri;
    }

    public Uri getUriVideoFromFile(Context context, File file) {
        try {
            String root = context.getExternalCacheDir().getPath();
            // The cache file name combines name, size and modification time, e.g. clip.mp4 of 1024
            // bytes modified at 1700000000000 gives clip.mp4_1024_1700000000000, so a changed
            // video gets a fresh thumbnail while an unchanged one reuses the cached file.
            String fileName = root + "/" + file.getName() + "_" + file.length() + "_" + file.lastModified();
            File f = new File(fileName);
            Uri result;
            if (f.exists()) {
                result = Uri.fromFile(f);
            } else {
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(context, file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                // No thumbnail could be made from the video, so nothing is written and null is
                // returned.
                if (bitmap == null) {
                    return null;
                }
                f.createNewFile();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality argument of 0.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes);
                FileOutputStream fo = new FileOutputStream(f);
                fo.write(bytes.toByteArray());
                fo.close();
                result = Uri.fromFile(f);
            }

            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same write as getUriVideoFromBitmap, but returns the file's absolute path, or null if
     * writing fails.
     */
    public String getVideoThumbnailPathFromBitmap(Context context, Bitmap bitmap, String videoPath) {
        String videoThumbNailsPath = "";
        try {
            File videoThumbNails = ImageHelper.bitmapToFile(mActivity, bitmap, videoPath);
            videoThumbNailsPath = videoThumbNails.getAbsolutePath();
            return videoThumbNailsPath;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public final View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131361931, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public TextView messageView;

    //This handler for UI
    public final Handler mHandler = new GalleryHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //switch to the upload tab
        mActivity.setCurrentTab(AppConstant.TAB_UPLOAD_IDX);				//change to index of tab lần lượt từ 0..n
        // The tab is switched on every call, including when the cached view is reused.
        mActivity.setmCurrentTab("tab_upload_identifier");
        if (mView == null) {
            mView = inflateLayout(inflater, container);

            try {
                progressBar = (ProgressBar) mView.findViewById(R.id.progress_bar);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                //Get album
                Bundle b = getArguments();
                if (b != null) {
                    // Read unconditionally, so a bundle without this key resets requestCode to
                    // UPLOAD_PHOTO_GALLERY.
                    requestCode = b.getInt("request_code_identifier", AppConstant.UPLOAD_PHOTO_GALLERY);
                    if (b.containsKey("albumEntity")) {
                        album = (GalleryPhotoAlbum) b.getParcelable("albumEntity");
                    }

                    if (b.containsKey("up_down_request_code_identifier")) {
                        upDownRequestCode = b.getInt("up_down_request_code_identifier", AppConstant.UPLOAD_REQUEST);
                    }

                    if (b.containsKey("password.folder.name")) {
                        folderName = b.getString("password.folder.name");
                    }

                    if (b.containsKey("upload_request_from_folder_detail")) {
                        requestFromFolderDetail = b.getBoolean("upload_request_from_folder_detail", false);
                    }

                    // Because containsKey is checked first, these getString defaults apply only
                    // when the key is present with a null value.
                    if (b.containsKey("red.shc.free.download.time")) {
                        freeDownloadTime = b.getString("red.shc.free.download.time", "0");
                    }
                    if (b.containsKey("red.shc.upload.time")) {
                        uploadTime = b.getString("red.shc.upload.time", "0000-00-00T00:00:00+0900");
                    }
                    if (b.containsKey("red.shc.upload.total.point")) {
                        totalPoint = b.getString("red.shc.upload.total.point", "0");
                    }
                    if (b.containsKey("red.shc.upload.total.download")) {
                        totalDownload = b.getString("red.shc.upload.total.download", "0");
                    }
                    if (b.containsKey("red.shc.upload.number.key.to.download")) {
                        numberKeyToDownload = b.getInt("red.shc.upload.number.key.to.download", 1);
                    }
                }
                gridView = (GridView) mView.findViewById(R.id.gridView);
                emptyImageView = (ImageView) mView.findViewById(R.id.emptyImageView);
                messageView = (TextView) mView.findViewById(R.id.message_view);
                emptyImageView.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Queued on mHandler rather than handled inline; its handling belongs to
            // GalleryHandler.
            Message msg = Message.obtain();
            msg.what = 1900;
            mHandler.sendMessage(msg);


            //OnClickListener
            try {
                if (emptyImageView != null) {
                    emptyImageView.setOnClickListener(new GalleryClickListener(this));
                }
            } catch (Exception ex) {
            }
        } else {
            // A View can have only one parent, so the cached view is detached from its previous
            // container before being returned for reattachment.
            try {
                if (mView.getParent() != null) {
                    ((ViewGroup) mView.getParent()).removeView(mView);
                }
            } catch (Exception e) {
            }
        }

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading is scheduled only while both adapters are null, so a started fragment that
        // already has a bound adapter does not reload.
        if (imageAdapter == null && videoAdapter == null) {
            mHandler.postDelayed(new GalleryLoadRunnable(this), 100L);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Each cursor is closed only if it is still open, and both are released on every stop.
            if (imageCursor != null && imageCursor.isClosed() == false) {
                imageCursor.close();
            }
            if (videoCursor != null && videoCursor.isClosed() == false) {
                videoCursor.close();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hides the grid while the progress bar shows; dismissLoading reverses this.
     */
    public void showLoading() {
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (gridView != null) {
                gridView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }
}
