/*
 * Lists media albums for the upload tab. In photo mode it groups MediaStore images by bucket into
 * GalleryPhotoAlbum items; in video mode it starts a VideoAlbumLoadTask. Separately, getfile walks
 * folders into scannedFolders, and getListAlbum turns each folder holding video files into a
 * VideoAlbumEntity. onCreateView inflates the view once and reads options from the arguments
 * Bundle through initComponents. It starts loading only if read-storage permission is already
 * granted; otherwise onRequestPermissionsResult starts the same load later. updateAdapter binds
 * videoAlbums to the ListView through one reused adapter.
 */
package red.shc;

import android.Manifest;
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
import android.widget.ProgressBar;

import brirolix.grasys.utils.FileUtils;
import brirolix.grasys.utils.StringUtils;
import brirolix.grasys.utils.VideoFileNameFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import red.shc.adapter.GalleryAlbumVideoAdapter;
import red.shc.model.GalleryPhotoAlbum;
import red.shc.model.VideoAlbumEntity;

import unnamed.AlbumHandler2;
import unnamed.SubfolderFilter;
import unnamed.VideoAlbumLoadTask;

public class AlbumVideoFragment extends BaseFragment {
    public View mView;
    public ListView listView;
    public File rootFolder;
    public ProgressBar progressBar;
    public GalleryAlbumVideoAdapter adapter;
    public ArrayList<GalleryPhotoAlbum> albumList;
    /**
     * Picks the loading branch in onCreateView and onRequestPermissionsResult. It stays
     * UPLOAD_PHOTO_GALLERY unless the arguments Bundle carries REQUEST_CODE.
     */
    public int requestCode = AppConstant.UPLOAD_PHOTO_GALLERY;
    public int upDownRequestCode = AppConstant.UPLOAD_REQUEST;
    public String passwordFolderName = null;
    public String freeDownloadTime = "";
    public String uploadTime = "";
    public String uploadTotalPoint = "0";
    public String uploadTotalDownload = "0";
    public int numberKeyToDownload = 1;
    public final static int ZERO = 0;
    /**
     * Only a permission result carrying this code starts album loading; any other result is passed
     * to the superclass.
     */
    public int permissionRequestCode = 9889;
    public Handler mHandler = new AlbumHandler2(this);
    /**
     * Filled by getfile, with each folder placed before its subfolders. It also acts as the
     * visited set that keeps getfile from descending into the same folder twice.
     */
    public ArrayList<File> scannedFolders = new ArrayList<File>();


    public AlbumVideoFragment() {
        super();
        // videoAlbums has no initializer at its declaration, so it becomes non-null here.
        // getListAlbum and updateAdapter both rely on it being non-null.
        videoAlbums = new ArrayList<VideoAlbumEntity>();
    }

    public final void loadAlbums() {
        try {

            // The provider wraps the selection in parentheses, so the clause becomes WHERE (1)
            // GROUP BY 1,(2). Every row matches, and rows are grouped by the first two projected
            // columns, bucket id and display name, giving one row per bucket.
            String strIgnoreClaus = "1) GROUP BY 1,(2";
            String[] projection = new String[]{
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Images.Media.MINI_THUMB_MAGIC,
            };

            // This aggregate sort works because of the GROUP BY above: buckets come out ordered by
            // their newest date taken, latest first.
            String sortOrder = "MAX(datetaken) DESC";


            Cursor cursor = mActivity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    strIgnoreClaus, null, sortOrder);

            // An empty result skips the loop. A null cursor throws here and lands in the catch, so
            // nothing is added and updateAdapter is not reached.
            if (cursor.moveToFirst()) {
                String bucket;
                String date;
                String data;

                long bucketID;        // bucket id
                int totalImages;    // number of pictures

                int bucketColumn = cursor.getColumnIndex(
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                int dateColumn = cursor.getColumnIndex(
                        MediaStore.Images.Media.DATE_TAKEN);

                int dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);

                int idColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);

                do {
                    bucket = cursor.getString(bucketColumn);
                    date = cursor.getString(dateColumn);
                    data = cursor.getString(dataColumn);
                    bucketID = cursor.getInt(idColumn);

                    // call the counter
                    totalImages = countBucketImages(bucket, bucketID);

                    // only albums with a date and at least one picture are listed
                    if (!StringUtils.isEmptyOrNull(date) && totalImages > 0) {

                        // Each kept bucket takes the grouped row's date and data path, plus the
                        // count from countBucketImages. Because that count is a second query per
                        // bucket, 10 buckets cost 11 queries.
                        GalleryPhotoAlbum myItem = new GalleryPhotoAlbum(bucketID,
                                bucket, "", date, data, totalImages,
                                ZERO, -1);

                        // albumList is created in initComponents, which onCreateView runs before
                        // this method. If loadAlbums runs before that, the add throws inside the
                        // try and the error is only printed.
                        albumList.add(myItem);


                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            //call the adapter to display
            updateAdapter();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the images in one bucket by matching the display name, bound as an argument, and the
     * bucket id, written into the selection text. For example, "Camera" with id 42 gives the
     * selection bucket_display_name = ? AND bucket_id= 42 with args ["Camera"]. It returns the row
     * count. It returns 0 when nothing matches or anything throws, including a null cursor, whose
     * getCount call throws into the catch. The sort order has no effect on the count.
     */
    public final int countBucketImages(String bucketName, long id) {

        try {
            final String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    + " = ?" + " AND " + MediaStore.Images.Media.BUCKET_ID
                    + "= " + id;

            Cursor countAlbumResult = mActivity.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            null, selection, new String[]{bucketName}, MediaStore.Images.Media.DATE_TAKEN
                                    + " DESC");


            int count = countAlbumResult.getCount();

            countAlbumResult.close();

            if (count > 0) {
                return count;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * attachToRoot is false because the fragment system attaches the returned view to the
     * container itself.
     */
    public final View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_album_video_archive, container, false);
    }

    public void initComponents() {
        try {
            // A fresh list on each call; loadAlbums appends into it.
            albumList = new ArrayList<GalleryPhotoAlbum>();
            listView = (ListView) mView.findViewById(R.id.list_albums);
            progressBar = (ProgressBar) mView.findViewById(R.id.pgbList);
            Bundle bundle = this.getArguments();



            if (bundle != null) {
                this.requestCode = bundle.getInt(AppConstant.REQUEST_CODE,
                        AppConstant.UPLOAD_PHOTO_GALLERY);

                // Each optional value is read only when its key is present, so absent keys keep
                // the field initializers. A key present but mapped to null gets the getString
                // default instead; for example, TOTAL_POINT_KEY mapped to null yields "0".
                if(bundle.containsKey(AppConstant.UPLOAD_DOWNLOAD_REQUEST_CODE)){
                    this.upDownRequestCode = bundle.getInt(AppConstant.UPLOAD_DOWNLOAD_REQUEST_CODE,
                            AppConstant.UPLOAD_REQUEST);
                }

                if(bundle.containsKey(AppConstant.PASSWORD_FOLDER_NAME)){
                    this.passwordFolderName = bundle.getString(AppConstant.PASSWORD_FOLDER_NAME);
                }

                if(bundle.containsKey(AppConstant.TIME_FREE_DOWNLOAD_KEY)){
                    this.freeDownloadTime = bundle.getString(AppConstant.TIME_FREE_DOWNLOAD_KEY, "0");
                }

                if(bundle.containsKey(AppConstant.UPLOAD_TIME_KEY)){
                    this.uploadTime = bundle.getString(AppConstant.UPLOAD_TIME_KEY, "0000-00-00T00:00:00+0900");
                }

                if(bundle.containsKey(AppConstant.TOTAL_POINT_KEY)){
                    this.uploadTotalPoint = bundle.getString(AppConstant.TOTAL_POINT_KEY, "0");
                }

                if(bundle.containsKey(AppConstant.TOTAL_DOWNLOAD_KEY)){
                    this.uploadTotalDownload = bundle.getString(AppConstant.TOTAL_DOWNLOAD_KEY, "0");
                }
                if(bundle.containsKey(AppConstant.NUMBER_KEY_TO_DOWNLOAD)){
                    this.numberKeyToDownload = bundle.getInt(AppConstant.NUMBER_KEY_TO_DOWNLOAD, 1);
                }
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Returns the cached mView when one exists, so albums load at most once per fragment instance
     * from here. Without READ_EXTERNAL_STORAGE the layout is inflated and the arguments are read,
     * but no query runs until onRequestPermissionsResult.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                // Sets the tab index and the tab identifier together, matching the pairing in
                // AppConstant.
                this.mActivity.setCurrentTab(AppConstant.TAB_UPLOAD_IDX);
                this.mActivity.setmCurrentTab(AppConstant.TAB_UPLOAD);
                if (mView == null) {

                    mView = inflateLayout(inflater, container);

                    initComponents();

                    // Only the two gallery codes start a load; any other requestCode leaves the
                    // list empty.
                    if (requestCode == AppConstant.UPLOAD_PHOTO_GALLERY) {
                        loadAlbums();
                    } else if (requestCode
                            == AppConstant.UPLOAD_VIDEO_GALLERY) {
                        VideoAlbumLoadTask task = new VideoAlbumLoadTask(this, null);
                        task.execute();
                    }
                } else {
                    // a reused view has to be detached from its old parent
                    try {
                        // A view returned while it still has a parent would make the new
                        // container's addView throw IllegalStateException.
                        if (mView.getParent() != null) {
                            ((ViewGroup) mView.getParent()).removeView(mView);
                        }
                    } catch (Exception ex) {
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                this.mActivity.setCurrentTab(AppConstant.TAB_UPLOAD_IDX);
                this.mActivity.setmCurrentTab(AppConstant.TAB_UPLOAD);
                if (mView == null) {

                    mView = inflateLayout(inflater, container);
                    initComponents();


                } else {
                    // a reused view has to be detached from its old parent
                    try {
                        if (mView.getParent() != null) {
                            ((ViewGroup) mView.getParent()).removeView(mView);
                        }
                    } catch (Exception ex) {
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return mView;
    }

    /**
     * Does nothing while videoAlbums is null or empty, which leaves any earlier adapter in place.
     * The adapter is built once with mHandler and requestCode. Each later call hands the adapter
     * the list again, reattaches it to listView, and resets its prepare status.
     */
    public final void updateAdapter() {

        if (videoAlbums != null && videoAlbums.size() > 0) {
            if (adapter == null) {
                adapter = new GalleryAlbumVideoAdapter(mActivity,
                        mHandler, requestCode);
            } else {
                adapter.notifyDataSetChanged();

            }

            this.adapter.setData(videoAlbums);
            listView.setAdapter(adapter);
            adapter.initPrepareStatus();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, so a request for several permissions proceeds
        // when just the first was granted. The load matches the granted branch of onCreateView,
        // but nothing is inflated here.
        if (code == permissionRequestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == AppConstant.UPLOAD_PHOTO_GALLERY) {
                loadAlbums();
            } else if (requestCode == AppConstant.UPLOAD_VIDEO_GALLERY) {
                new VideoAlbumLoadTask(this, null).execute();
            }
        } else {
            super.onRequestPermissionsResult(code, permissions, grantResults);
        }
    }


    /**
     * Created in the constructor; getListAlbum appends to it, and updateAdapter displays it.
     */
    public ArrayList<VideoAlbumEntity> videoAlbums;


    /**
     * Builds one VideoAlbumEntity per scanned folder that holds at least one file accepted by
     * VideoFileNameFilter. The first listed file supplies the thumbnail, and the number of matches
     * supplies the count. Folders are skipped by their own name starting with a dot, so a visible
     * subfolder of a dotted folder is still listed. Entries are appended without clearing
     * videoAlbums, so a second call adds each folder again. For example, [Movies, .cache] with 3
     * videos in Movies adds one entity with count 3.
     */
    public void getListAlbum() {
        if (scannedFolders != null && scannedFolders.size() > 0) {
            for (int i = 0; i < scannedFolders.size(); i++) {
                if (!scannedFolders.get(i).getName().startsWith(".")) {
                    // listFiles returns null for an unreadable folder, and that case and an empty
                    // result both skip the folder. listFiles has no guaranteed order, so which
                    // video supplies the thumbnail is not fixed.
                    File[] fileResult = scannedFolders.get(i).listFiles(new VideoFileNameFilter());
                    if (fileResult != null && fileResult.length > 0) {
                        String thumbVideoPath = FileUtils.getThumbPathVideoFromFile(mActivity,
                                fileResult[0]);

                        VideoAlbumEntity albumEntity = new VideoAlbumEntity(scannedFolders.get(i),
                                thumbVideoPath, fileResult.length);

                        videoAlbums.add(albumEntity);
                    }
                }

            }
        }
    }

    /**
     * Walks dir depth-first, adding each subfolder accepted by SubfolderFilter to scannedFolders
     * before recursing into it; dir itself is not added. File equality compares paths, so a path
     * already in the list is skipped along with its subtree. Recursion depth equals folder nesting
     * depth. For example, a root holding A (which holds B) and then C adds A, B, C in that order.
     */
    public void getfile(File dir) {

        File listFile[] = dir.listFiles(new SubfolderFilter(this));

        if (listFile != null && listFile.length > 0) {

            for (int i = 0; i < listFile.length; i++) {

                if (!scannedFolders.contains(listFile[i])) {

                    scannedFolders.add(listFile[i]);

                    getfile(listFile[i]);

                }

            }

        }

    }

    public void listAlbum() {
        try {
            Uri internalUri = null;


            final String[] columns = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

            internalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = this.mActivity.getContentResolver().query(internalUri, columns, null, null, null);

            Map<String, String> result = new HashMap<String, String>();
            List<String> pathImagesGalleryList = new ArrayList<String>();
            if (cursor != null) {

                while (cursor.moveToNext()) {
                    if (!result.containsKey("" + cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))) {
                        int i = cursor.getColumnIndex(MediaStore.Images.Media._ID);

                        //assign id bucket and path
                        pathImagesGalleryList.add(cursor.getString(i));
                        result.put("" + i, cursor.getString(i));
                    }
                }

                cursor.close();
            }

        } catch (Exception ex) {

        }
    }

    public void listAlbumNew() {
        try {

            final String[] columns = new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN};

            Uri internalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = this.mActivity.getContentResolver().query(internalUri, columns, null, null, null);

            if (cursor.moveToFirst()) {
                int BUCKET_ID = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int DATE_TAKEN = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);

                do {
                    String bucketName = cursor.getString(BUCKET_ID);
                    String date = cursor.getString(DATE_TAKEN);
                } while (cursor.moveToNext());
            }


        } catch (Exception ex) {

        }
    }

    public void listAlbumNew2() {
        try {
            Uri internalUri = null;


            final String[] columns = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_TAKEN};

            internalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = this.mActivity.getContentResolver().query(internalUri, columns, null, null, null);

            Map<String, String> result = new HashMap<String, String>();

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int BUCKET_ID = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                    do {
                        String imagePath = cursor.getString(BUCKET_ID);
                        int i = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                        if (!result.containsKey(imagePath)) {
                            result.put("" + cursor.getLong(i), cursor.getString(i));
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

        } catch (Exception ex) {

        }
    }
}
