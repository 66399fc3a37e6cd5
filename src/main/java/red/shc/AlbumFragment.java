/*
 * Lists the device's photo or video buckets so that media can be picked for upload. onCreateView
 * sets the host's upload tab, inflates the layout once and lets initComponents read the media type
 * and transfer details from the arguments. It then loads albums only if storage read permission is
 * granted; otherwise it asks for the permission, and onRequestPermissionsResult runs the load
 * after a grant. Both loaders make one grouped MediaStore query for buckets plus a count query per
 * bucket, fill albums, and finish in refreshAdapter, which binds the list to a
 * GalleryAlbumAdapter.
 */
package red.shc;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import red.shc.adapter.GalleryAlbumAdapter;
import red.shc.model.GalleryPhotoAlbum;

import unnamed.AlbumHandler;

public class AlbumFragment extends BaseFragment {
    /**
     * Created in the constructor, before any view exists, and passed to the adapter when
     * refreshAdapter first builds it.
     */
    public Handler mHandler;
    public View mView;

    /**
     * Overwritten from the arguments by initComponents; onCreateView and
     * onRequestPermissionsResult load nothing when it is neither the photo nor the video gallery
     * constant.
     */
    public int mediaType = AppConstant.UPLOAD_PHOTO_GALLERY; // 8 : Image, 9: Video

	public ArrayList albums;
    public ListView listView;

    public GalleryAlbumAdapter adapter;

    /**
     * These defaults stand unless initComponents finds the matching argument key;
     * passwordFolderName stays null in that case.
     */
    public int upDownRequestCode = AppConstant.UPLOAD_REQUEST;
    public String passwordFolderName = null;

    public String freeDownloadTime = "", uploadTime = "", uploadTotalPoint="0", uploadTotalDownload = "0";
    public int numberKeyToDownload = 1;
	/**
	 * Passed to requestPermissions and matched in onRequestPermissionsResult, so both must use
	 * this field for the load to start after a grant.
	 */
	public int permissionRequestCode = 9889;
	public AlbumFragment() {
		mHandler = new AlbumHandler(this);
	}


    /**
     * Counts images whose bucket name and id both match, using the cursor's row count; the name is
     * bound as a selection argument while the numeric id is written straight into the SQL. An
     * empty result or any exception, such as a null cursor failing at getCount, gives 0. Example:
     * a bucket with 12 photos returns 12.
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

    /**
     * Builds one album per photo bucket. Each grouped row supplies the bucket's name, id,
     * DATE_TAKEN text and file path. A bucket is added only when the DATE_TAKEN text is non-empty
     * and countImagesInBucket finds at least one image, and the album gets an empty video
     * thumbnail, type flag 0 and id -1. Any exception, including one from refreshAdapter, is
     * printed and swallowed.
     */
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

            // Each call starts from a fresh list, so a second call replaces the buckets instead of
            // adding them twice.
            albums = new ArrayList();
            if (cursor.moveToFirst()) {

                int bucketNameIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                int dateIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                int thumbIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                int bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);

                do {
                    String bucketName = cursor.getString(bucketNameIndex);
                    String thumbUri = cursor.getString(dateIndex);
                    String thumbPath = cursor.getString(thumbIndex);
                    long bucketId = cursor.getInt(bucketIdIndex);

                    // Makes one extra query per bucket, so the cost grows with the number of
                    // buckets.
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

    /**
     * Video counterpart of loadImageAlbums, with no outer try, so a failure in the grouped query
     * or the loop reaches the caller; onCreateView catches it but onRequestPermissionsResult does
     * not. It adds to the albums list created by initComponents rather than making a new one.
     */
    public final void loadVideoAlbums() {
        final String[] projection = { MediaStore.Video.VideoColumns.BUCKET_ID,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media._ID };
        // Groups are sorted by their longest video, so the bucket holding the longest clip comes
        // first.
        final String orderBy = "MAX(" + MediaStore.Video.Media.DURATION + ") DESC";

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // the selection closes the WHERE clause early so that rows are grouped by bucket
        Cursor cursor = mActivity.getContentResolver().query(uri, projection,
                "1" + ") GROUP BY 1,(2", null, orderBy);
        if (cursor.moveToFirst()) {
            int bucketNameIndex = cursor
                    .getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
            int dateIndex = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int thumbIndex = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            int bucketIdIndex = cursor
                    .getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
            int imageId = cursor
                    .getColumnIndex(MediaStore.Video.Media._ID);
            do {
                String bucketName = cursor.getString(bucketNameIndex);
                String thumbUri = cursor.getString(dateIndex);
                String thumbPath = cursor.getString(thumbIndex);
                long bucketId = cursor.getInt(bucketIdIndex);
                // The _ID of a row from this bucket; it is used below to find a thumbnail and is
                // stored in the album.
                int _imageId = cursor.getInt(imageId);

                int imgCount = 0;
                try {
                    // Same count as countImagesInBucket, but against the video table; an exception
                    // leaves imgCount at 0, which drops the bucket.
                    String where = MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME + " = ? AND "
                            + MediaStore.Video.VideoColumns.BUCKET_ID + "= " + bucketId;
                    final String orderBy1 = MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC";

                    ContentResolver cr = mActivity.getContentResolver();
                    Cursor cursor1 = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, where,
                            new String[]{String.valueOf(bucketName)}, orderBy1);

                    if (cursor1.getCount() > 0) {
                        imgCount = cursor1.getCount();
                    }
                    cursor1.close();
                } catch (Exception e) {e.printStackTrace();}

                // Unlike the image loader, this test checks for a non-empty bucket name rather
                // than the DATE_TAKEN text.
                if (!StringUtils.isEmptyOrNull(bucketName) && imgCount > 0) {
                    String videothumb = "";

                    try {
                        Cursor thumbCursor = null;
                        // Looks up the thumbnail file path for that one video id; only the first
                        // matching row is read.
                        thumbCursor = mActivity.getContentResolver().query(
                                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, // uri
                                new String[] { MediaStore.Video.Thumbnails.DATA }, // projection
                                MediaStore.Video.Thumbnails.VIDEO_ID
                                        + "="
                                        + _imageId, null, null);
                        // When no thumbnail exists, videothumb stays "" and the album is still
                        // added.
                        if (thumbCursor != null && thumbCursor.moveToFirst()) {
                            int thumbnailPathIndex = thumbCursor
                                    .getColumnIndex(MediaStore.Video.Thumbnails.DATA);
                            videothumb = thumbCursor.getString(thumbnailPathIndex);
                        }
                        if (thumbCursor != null) thumbCursor.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    {
                        // Passes the thumbnail path, type flag 1 and the video id where image
                        // albums pass an empty string, 0 and -1.
                        GalleryPhotoAlbum photoAlbum = new GalleryPhotoAlbum(bucketId, bucketName, videothumb, thumbUri, thumbPath, imgCount, 1, _imageId);

                        albums.add(photoAlbum);
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Runs even when no bucket qualified, in which case refreshAdapter does nothing.
        refreshAdapter();
    }


    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    /**
     * Does nothing while albums is empty, so the list stays without an adapter. The first
     * non-empty call creates the adapter with the current mediaType; later calls notify it and
     * pass the list again before reattaching it to the ListView.
     */
    public final void refreshAdapter() {

        if (albums.size() > 0) {
            if (adapter == null) {
                adapter = new GalleryAlbumAdapter(mActivity, mHandler, mediaType);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.setData(albums);
            listView.setAdapter(adapter);
            // Called after the adapter is attached, on every refresh that has albums.
            adapter.initPrepareStatus();
        }
    }

    /**
     * Creates the empty album list, finds the ListView and copies argument values into fields. All
     * of this sits in one try whose exception is dropped silently, so a failure at any step leaves
     * the later fields at their defaults.
     */
    public void initComponents() {
        try {
            albums = new ArrayList();
            listView = (ListView) mView.findViewById(R.id.listView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read without a containsKey check, so a missing key falls back to the photo gallery
            // constant.
            mediaType = bundle.getInt("request_code_identifier", AppConstant.UPLOAD_PHOTO_GALLERY);
            if(bundle.containsKey("up_down_request_code_identifier")) {
                upDownRequestCode = bundle.getInt("up_down_request_code_identifier", AppConstant.UPLOAD_REQUEST);
            }
            if(bundle.containsKey("password.folder.name")) {
                passwordFolderName = bundle.getString("password.folder.name");
            }
            if(bundle.containsKey("red.shc.free.download.time")) {
                // Because containsKey is checked first, these getString defaults take effect only
                // when the key maps to null.
                freeDownloadTime = bundle.getString("red.shc.free.download.time", "0");
            }
            if(bundle.containsKey("red.shc.upload.time")) {
                uploadTime = bundle.getString("red.shc.upload.time", "0000-00-00T00:00:00+0900");
            }
            if(bundle.containsKey("red.shc.upload.total.point")) {
                uploadTotalPoint = bundle.getString("red.shc.upload.total.point", "0");
            }
            if(bundle.containsKey("red.shc.upload.total.download")) {
                uploadTotalDownload = bundle.getString("red.shc.upload.total.download", "0");
            }
            if(bundle.containsKey("red.shc.upload.number.key.to.download")) {
                numberKeyToDownload = bundle.getInt("red.shc.upload.number.key.to.download", 1);
            }
        }
        } catch (Exception e) {}
    }

    public void listAlbum() {
        try {
            final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = {
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            };
            Cursor cursor = mActivity.getContentResolver().query(uri, projection, null, null, null);

            HashMap<String, String> albumSet = new HashMap<String, String>();
            ArrayList<String> al = new ArrayList();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (!albumSet.containsKey("" + cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))) {
                        int id = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                        al.add(cursor.getString(id));
                        albumSet.put("" + id, cursor.getString(id));
                    }

                }

                cursor.close();
            }
        } catch (Exception e) {}


    }

    public void listAlbumNew() {
        try {
            String[] projection = new String[]{
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATE_TAKEN,
            };
            final Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            Cursor cursor = mActivity.getContentResolver().query(images,
                    projection, // Which columns to return
                    null,       // Which rows to return (all rows)
                    null,       // Selection arguments (none)
                    null);

            if (cursor.moveToFirst()) {
                int bucketNameIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                int dateIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                do {
                    String bucketName = cursor.getString(bucketNameIndex);
                    String thumbUri = cursor.getString(dateIndex);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {}

    }




    public void listAlbumNew2() {

        try {
            final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = {
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_TAKEN,

            };
            Cursor cursor = mActivity.getContentResolver().query(uri, projection, null, null, null);

            HashMap<String, String> albumSet = new HashMap<String, String>();

            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    int bucketNameIndex = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);

                    do {
                        String bucketName = cursor.getString(bucketNameIndex);
                        int i = cursor.getColumnIndex(MediaStore.Images.Media._ID);


                        if (!albumSet.containsKey(bucketName)) {
                            albumSet.put("" + cursor.getLong(i), cursor.getString(i));

                        }

                    } while (cursor.moveToNext());
                }


                cursor.close();
            }
        } catch (Exception e) {}

    }

    /**
     * Both branches set the upload tab, and they inflate and initialise the view only on the first
     * call. Later calls detach the cached view from its old parent, because Android refuses to add
     * a view that already has a parent. Albums are loaded here only in the granted branch, and
     * only on that first call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		if (ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.READ_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED) {

				try {
					mActivity.setCurrentTab(AppConstant.TAB_UPLOAD_IDX);
					mActivity.setmCurrentTab("tab_upload_identifier");
					if (mView == null) {
						mView = inflateView(inflater, container);
						initComponents();
						// Only the photo and video constants trigger a load; any other mediaType
						// leaves the list empty.
						if(mediaType == AppConstant.UPLOAD_PHOTO_GALLERY) {
							loadImageAlbums();
						} else if(mediaType == AppConstant.UPLOAD_VIDEO_GALLERY) {
							loadVideoAlbums();
						}
					} else {
						try {
							if (mView.getParent() != null)
								((ViewGroup) mView.getParent()).removeView(mView);
						} catch (Exception e) {
                        }
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

		} else {

				// Without the permission, the view is prepared but left empty until
				// onRequestPermissionsResult loads it.
				try {
					mActivity.setCurrentTab(AppConstant.TAB_UPLOAD_IDX);
					mActivity.setmCurrentTab("tab_upload_identifier");
					if (mView == null) {
						mView = inflateView(inflater, container);
						initComponents();
					} else {
						try {
							if (mView.getParent() != null)
								((ViewGroup) mView.getParent()).removeView(mView);
						} catch (Exception e) {
                        }
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			// Asked on every call that finds the permission missing, including calls that reuse
			// the cached view.
			requestPermissions(
					new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
					permissionRequestCode);

		}

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

	/**
	 * Loads albums only for this fragment's request code, and only when the first result is a
	 * grant. For example, code 9889 with grantResults [GRANTED] loads photo albums under the
	 * default mediaType. A denial, an empty result array or another code goes to the superclass
	 * unchanged.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		if(requestCode == permissionRequestCode && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED){
			if(mediaType == AppConstant.UPLOAD_PHOTO_GALLERY) {
				loadImageAlbums();
			} else if(mediaType == AppConstant.UPLOAD_VIDEO_GALLERY) {
				loadVideoAlbums();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}

	}
}
