/*
 * Lists the video files of one album folder and shows them in a grid, with helpers that resolve or
 * cache image and video thumbnails. onCreateView builds the view only once, copies the fragment
 * arguments into fields, hides the camera button and sends message 1900 to mHandler. Later calls
 * return the same view after detaching it from its old parent. onStart re-reads albumPath and,
 * while adapter is still null, posts a DelayedAlbumLoader to mHandler after 100 ms.
 * getVideoFileInAlbum turns albumPath into VideoCustomEntity items, and showLoading and
 * dismissLoading swap visibility between the progress bar and the grid.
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

import brirolix.grasys.utils.FileUtils;
import brirolix.grasys.utils.ImageHelper;
import brirolix.grasys.utils.VideoFileNameFilter;

import io.vov.vitamio.ThumbnailUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import red.shc.adapter.VideoCustomAdapter;
import red.shc.model.VideoAlbumEntity;
import red.shc.model.VideoCustomEntity;

import unnamed.DelayedAlbumLoader;
import unnamed.ImageClickListener4;
import unnamed.GalleryHandler2;

/**
 * This fragment is shown after the user selects an album.
 *
 */
public class CustomGalleryVideoFragment extends BaseFragment {

    /**
     * Constant that the static block sets to 0.
     */
    public static final int activityIndex;

    public GridView videoGrid;
    public ArrayList videoList = null;
    public VideoCustomAdapter adapter = null;
    public View mView;
    public ImageView actionImageView;
    public TextView titleView;
    /**
     * Both request codes keep these defaults unless onCreateView finds the matching argument keys.
     */
    public int requestCode = AppConstant.UPLOAD_PHOTO_GALLERY;
    public int uploadRequestCode = AppConstant.UPLOAD_REQUEST;
    public ProgressBar loadingBar;
    /**
     * Values from the upload arguments; each keeps its initial value when its key is absent.
     */
    public String folderPassword = null;
    public String freeDownloadTime = "";
    public String uploadTime = "";
    public String totalPoint = "0";
    public String totalDownload = "0";
    public int numberKeyToDownload = 1;
    public long timestamp = 0;
    public boolean fromFolderDetail = false;

    /**
     * Folder scanned by getVideoFileInAlbum; set from the "albumPath" argument in onCreateView and
     * again in every onStart.
     */
    public String albumPath = "";

    /**
     * Bound to this fragment; it receives message 1900 from onCreateView and the delayed loader
     * from onStart, and GalleryHandler2 decides what they do.
     */
    public final Handler mHandler = new GalleryHandler2(this);

    static {
        activityIndex = 0;
    }

    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_select_photo, container, false);
    }

    public void dismissLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        if (videoGrid != null) {
            videoGrid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the DATA column of the first row for the URI; any exception, such as a null cursor or
     * an empty result, makes it return null.
     */
    public String getImagePathFromUri(Uri uri) {
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = mActivity.getContentResolver().query(uri, projection, null, null, null);
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(projection[0]));
        } catch (Exception e) {

        }
        return null;
    }

    public String getThumbnailPathForLocalFile(long image_id) {
        Cursor thumbnailCursor = null;
        try {
            // The image id is concatenated into the selection as a number, e.g. id 42 gives
            // "IMAGE_ID = 42 AND KIND = MINI_KIND" with the real column names.
            thumbnailCursor = mActivity.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Images.Thumbnails.IMAGE_ID + " = " + image_id + " AND "
                            + MediaStore.Images.Thumbnails.KIND + " = "
                            + MediaStore.Images.Thumbnails.MINI_KIND, null, null);

            // With no matching row, control falls through to return null, and the finally block
            // still closes the cursor.
            if (thumbnailCursor.moveToFirst()) {
                return thumbnailCursor.getString(thumbnailCursor
                        .getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA));
            }
        } finally {
            if (thumbnailCursor != null) {
                thumbnailCursor.close();
            }
        }
        return null;
    }

    /**
     * Writes the bitmap to a file through ImageHelper and returns its file URI, or null if that
     * throws.
     */
    public Uri getUriVideoFromBitmap(Context inContext, Bitmap inImage, String title) {
        Uri ret = null;
        try {
            File file = ImageHelper.bitmapToFile(mActivity, inImage, title);
            ret = Uri.fromFile(file);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns a cached thumbnail of the video file, creating it when missing.
     */
    public Uri getUriVideoFromFile(Context inContext, File inImage) {
        // The cache name joins the file name, size and modification time, so an edited file gets a
        // new entry; e.g. clip.mp4 of 2048 bytes modified at 1000 maps to
        // "<cache>/clip.mp4_2048_1000".
        String tempPath = inContext.getExternalCacheDir().getPath() + "/" + inImage.getName() + "_" + inImage.length()
                + "_" + inImage.lastModified();
        File imgPath = new File(tempPath);
        // An existing cache file is returned as is, without checking its content.
        if (imgPath.exists()) {
            return Uri.fromFile(imgPath);
        } else {
            Uri ret = null;
            try {
                // The empty file is created before the thumbnail is decoded; it is removed when
                // decoding gives nothing, but if writing fails later the empty file remains and the
                // next call returns it through the exists check above.
                imgPath.createNewFile();
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(inContext, inImage.getAbsolutePath(),
                        MediaStore.Video.Thumbnails.MINI_KIND);
                // Deleting the placeholder lets the next call try decoding again instead of
                // returning an empty file.
                if (bitmap == null) {
                    imgPath.delete();
                    return null;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, bytes);
                FileOutputStream fo = new FileOutputStream(imgPath);
                fo.write(bytes.toByteArray());
                fo.close();
                ret = Uri.fromFile(imgPath);

            } catch (IOException e) {
                e.printStackTrace();
            }

            return ret;
        }
    }

    /**
     * Only regular files accepted by VideoFileNameFilter are kept, in the order listFiles returns
     * them; a null listing, such as for a missing folder, gives an empty list.
     */
    public ArrayList getVideoFileInAlbum() {
        ArrayList videoInAlbum = new ArrayList();
        File albumFolder = new File(albumPath);
        File[] prdImagesFolders = albumFolder.listFiles(new VideoFileNameFilter());
        if (prdImagesFolders != null && prdImagesFolders.length > 0) {
            int prdListSize = prdImagesFolders.length;
            for (int i = 0; i < prdListSize; i++) {
                if (prdImagesFolders[i].isFile()) {
                    VideoCustomEntity entity = new VideoCustomEntity();
                    entity.setVideoPath(prdImagesFolders[i].getAbsolutePath());
                    entity.setThumbnailPath(FileUtils.getThumbPathVideoFromFile(mContext, prdImagesFolders[i]));
                    // Duration is not measured here and is always stored as 0.
                    entity.setDuration(0);
                    videoInAlbum.add(entity);
                }

            }
        }

        return videoInAlbum;
    }

    /**
     * Same as getUriVideoFromBitmap but returns the file's absolute path, or null on failure.
     */
    public String getVideoThumbnailPathFromBitmap(Context inContext, Bitmap inImage, String title) {
        String ret = null;
        try {
            File file = ImageHelper.bitmapToFile(mActivity, inImage, title);
            ret = file.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The current tab is set on every call, including when the cached view is reused.
        mActivity.setCurrentTab(AppConstant.TAB_UPLOAD_IDX);
        mActivity.setmCurrentTab("tab_upload_identifier");

        // Inflate the layout for this fragment
        if (mView == null) {
            // The view and its fields are kept across view recreation, so arguments are read only
            // on this first pass.
            mView = createView(inflater, container);

            try {
                // check loading progress
                loadingBar = (ProgressBar) mView.findViewById(R.id.loading_progress);
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.GONE);
                }

                // read the parameters passed to this fragment
                Bundle extras = getArguments();
                if (extras != null) {
                    // This default applies only when the key is missing; the other keys are
                    // guarded by containsKey, so their defaults apply only to keys mapped to null.
                    requestCode = extras.getInt("request_code_identifier", AppConstant.UPLOAD_PHOTO_GALLERY);
                    if (extras.containsKey("albumPath")) {
                        albumPath = extras.getString("albumPath");
                    }
                    if (extras.containsKey("up_down_request_code_identifier")) {
                        uploadRequestCode = extras.getInt("up_down_request_code_identifier", AppConstant.UPLOAD_REQUEST);
                    }
                    if (extras.containsKey("password.folder.name")) {
                        folderPassword = extras.getString("password.folder.name");
                    }
                    if (extras.containsKey("upload_request_from_folder_detail")) {
                        fromFolderDetail = extras.getBoolean("upload_request_from_folder_detail", false);
                    }
                    if (extras.containsKey("red.shc.free.download.time")) {
                        freeDownloadTime = extras.getString("red.shc.free.download.time", "0");
                    }

                    if (extras.containsKey("red.shc.upload.time")) {
                        uploadTime = extras.getString("red.shc.upload.time", "0000-00-00T00:00:00+0900");
                    }
                    if (extras.containsKey("red.shc.upload.total.point")) {
                        totalPoint = extras.getString("red.shc.upload.total.point", "0");
                    }
                    if (extras.containsKey("red.shc.upload.total.download")) {
                        totalDownload = extras.getString("red.shc.upload.total.download", "0");
                    }
                    if (extras.containsKey("red.shc.upload.number.key.to.download")) {
                        numberKeyToDownload = extras.getInt("red.shc.upload.number.key.to.download", 1);
                    }

                }

                // Any of these lookups can be null; a null camera button throws at setVisibility,
                // and the catch below still lets the message be sent.
                videoGrid = (GridView) mView.findViewById(R.id.album_grid);
                actionImageView = (ImageView) mView.findViewById(R.id.btn_camera);
                titleView = (TextView) mView.findViewById(R.id.grid_name_upload_folder);

                // hide camera button
                actionImageView.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sent even if the view setup above failed.
            Message msg = Message.obtain();
            msg.what = 1900;
            mHandler.sendMessage(msg);

            try {
                if (actionImageView != null) {
                    actionImageView.setOnClickListener(new ImageClickListener4(this));
                }
            } catch (Exception ex) {

            }
        } else {
            try {
                // A View can have only one parent, so the reused view is removed from its old
                // container before it is returned to be attached again.
                if (mView.getParent() != null) {
                    ((ViewGroup) mView.getParent()).removeView(mView);
                }
            } catch (Exception e) {
            }
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Re-reading albumPath on each start lets changed arguments take effect before the delayed
        // load.
        Bundle extras = getArguments();
        // set the album data
        if (extras.containsKey("albumPath")) {
            albumPath = extras.getString("albumPath");
        }
        // A null adapter means the grid has not been loaded yet, so the loader is posted only
        // until then.
        if (adapter == null) {
            mHandler.postDelayed(new DelayedAlbumLoader(this), 100);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Inverse of dismissLoading: shows the progress bar and hides the grid, ignoring any
     * exception.
     */
    public void showLoading() {
        try {
            if (loadingBar != null) {
                loadingBar.setVisibility(View.VISIBLE);
            }
            if (videoGrid != null) {
                videoGrid.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
