/*
 * Lists the device's image buckets so that an image can be picked for a feedback or chat box.
 * onCreateView reads the request code from the arguments and switches the host's tab. On its first
 * call it also inflates the layout, creates the album list and runs loadImageAlbums, which makes
 * one grouped MediaStore query for buckets, counts each bucket with countImagesInBucket and hands
 * the results to refreshAdapter.
 */
package red.shc;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import red.shc.adapter.GalleryAlbumOfChatBoxAdapter;
import red.shc.model.GalleryPhotoAlbum;

import unnamed.AlbumChatBoxHandler;

public class AlbumChatBoxFragment extends BaseFragment {

    /**
     * Created in the constructor, before any view exists, and passed to the adapter when
     * refreshAdapter first builds it.
     */
    public Handler mHandler;
    public View mView;

    /**
     * Filled by loadImageAlbums with one GalleryPhotoAlbum per qualifying bucket; it is created
     * only on the first onCreateView, so it is null until then.
     */
    public ArrayList albums;
    public ListView listView;
    public GalleryAlbumOfChatBoxAdapter adapter;

    public int selectImageRequestCode = -1;

    public AlbumChatBoxFragment() {
        mHandler = new AlbumChatBoxHandler(this);
    }


    /**
     * Counts images whose bucket name and id both match, using the cursor's row count; the name is
     * bound as a selection argument while the numeric id is written straight into the SQL. An
     * empty result or any exception, such as a null cursor failing at getCount, gives 0. Example:
     * a bucket holding 12 photos returns 12.
     */
    public final int countImagesInBucket(String bucketName, long bucketId) {
        try {
            String where = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ? AND "
                    + MediaStore.Images.ImageColumns.BUCKET_ID + "= " + bucketId;
            final String orderBy = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";

            ContentResolver cr = mActivity.getContentResolver();
            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, where,
                    new String[]{String.valueOf(bucketName)}, orderBy);

            if (cursor.getCount() > 0) {
                int count = cursor.getCount();
                cursor.close();
                return count;
            } else {
                cursor.close();
            }
        } catch (Exception e) {e.printStackTrace();}
        return 0;
    }


    public final void loadImageAlbums() {
        try {
            final String[] projection = {MediaStore.Images.ImageColumns.BUCKET_ID, // bucket id
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,    // bucket name
                    MediaStore.Images.Media.DATE_TAKEN,        // date taken
                    MediaStore.Images.Thumbnails.DATA,        // file path, used as thumbnail
                    MediaStore.Images.Media.MINI_THUMB_MAGIC};
            // Sorting groups by their newest DATE_TAKEN puts the bucket with the most recent photo
            // first.
            final String orderBy = "MAX(" + MediaStore.Images.ImageColumns.DATE_TAKEN + ") DESC";

            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // the selection closes the WHERE clause early so that rows are grouped by bucket
            Cursor cursor = mActivity.getContentResolver().query(uri, projection,
                    "1" + ") GROUP BY 1,(2", null, orderBy);

            if (cursor.moveToFirst()) {
                int bucketNameIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                int dateIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                int thumbIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                int bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);

                do {
                    String bucketName = cursor.getString(bucketNameIndex);
                    // This variable holds the DATE_TAKEN text, and a bucket is kept only when that
                    // text is non-empty and the count query finds at least one image.
                    String thumbUri = cursor.getString(dateIndex);
                    String thumbPath = cursor.getString(thumbIndex);
                    long bucketId = cursor.getInt(bucketIdIndex);

                    int imgCount = countImagesInBucket(bucketName, bucketId);
                    if (!StringUtils.isEmptyOrNull(thumbUri) && imgCount > 0) {
                        GalleryPhotoAlbum photoAlbum = new GalleryPhotoAlbum(bucketId, bucketName, "", thumbUri, thumbPath, imgCount, 0, -1);
                        albums.add(photoAlbum);
                    }


                } while (cursor.moveToNext());
            }
            cursor.close();
            refreshAdapter();
        } catch (Exception e) {e.printStackTrace();}
    }

    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    /**
     * Does nothing while albums is empty, so the list stays without an adapter. The first
     * non-empty call creates the adapter; later calls notify it and pass the list again before
     * reattaching it to the ListView.
     */
    public final void refreshAdapter() {

        if (albums.size() > 0) {
            if (adapter == null) {
                adapter = new GalleryAlbumOfChatBoxAdapter(mActivity, mHandler);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.setData(albums);
            listView.setAdapter(adapter);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            if(getArguments() != null && getArguments().containsKey("request_select_image_identifier")) {
                selectImageRequestCode = getArguments().getInt("request_select_image_identifier");
            }
            if(selectImageRequestCode == AppConstant.REQUEST_SELECT_IMG_FROM_FEEDBACK_BOX) {
                mActivity.setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);
                mActivity.setmCurrentTab("tab_my_option_identifier");
            } else if(selectImageRequestCode == AppConstant.REQUEST_SELECT_IMG_FROM_CHAT_BOX){
                mActivity.setCurrentTab(AppConstant.TAB_FOLDER_IDX);
                mActivity.setmCurrentTab("tab_folder_identifier");
            }
            // The inflated view is cached, so only the first call inflates, builds the list and
            // queries MediaStore. Later calls detach the cached view from its old parent, because
            // Android refuses to add a view that already has a parent, and return it with the
            // albums already loaded.
            if (mView == null) {
                mView = inflateView(inflater, container);
                try {
                    albums = new ArrayList();
                    listView = (ListView) mView.findViewById(R.id.listView);
                } catch (Exception e) {}
                loadImageAlbums();
            } else {
                try {
                    if (mView.getParent() != null)
                        ((ViewGroup) mView.getParent()).removeView(mView);
                } catch (Exception e) {}
            }
        } catch (Exception e) {e.printStackTrace();}

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
