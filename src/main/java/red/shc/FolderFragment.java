package red.shc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.alert.MyToast;
import brirolix.grasys.detect.NetworkDetected;
import brirolix.grasys.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import red.shc.adapter.DownloadAdapter;
import red.shc.adapter.UploadAdapter;
import red.shc.cache.DownloadHistoryDBAdapter;
import red.shc.cache.UploadFileHistoryDBAdapter;
import red.shc.cache.UploadHistoryDBAdapter;
import red.shc.model.DownloadEntity;
import red.shc.model.DownloadHistoryEntity;
import red.shc.model.UploadEntity;
import red.shc.model.UploadHistoryEntity;
import red.shc.parser.FolderDetailResJsonParse;
import red.shc.parser.UrlShareParser;

import unnamed.BundleReceiverRunnable;
import unnamed.ConfirmNewDownloadCancelClickListener;
import unnamed.DialogDismissClickListener;
import unnamed.DialogDismissHandlerListener;
import unnamed.DnsCheckClickListener;
import unnamed.DownloadDeleteClickListener;
import unnamed.DownloadDeleteTouchListener;
import unnamed.DownloadFailureLogResponseHandler;
import unnamed.DownloadFeedbackResponseHandler;
import unnamed.DownloadListLayoutListener;
import unnamed.DownloadPositionRunnable;
import unnamed.DownloadScrollRunnable;
import unnamed.DownloadShareClickListener;
import unnamed.DownloadShareTouchListener;
import unnamed.DownloadTabClickListener;
import unnamed.DownloadTabTouchListener;
import unnamed.DownloadTask;
import unnamed.EmptyStateClickListener;
import unnamed.FolderInfoResponseHandler;
import unnamed.FolderMessageHandler;
import unnamed.FolderTouchListener;
import unnamed.FolderTouchListener2;
import unnamed.ItemActionCancelClickListener;
import unnamed.ItemActionCancelTouchListener;
import unnamed.ItemActionPrimaryClickListener;
import unnamed.ItemActionPrimaryTouchListener;
import unnamed.ItemActionSecondaryClickListener;
import unnamed.ItemActionSecondaryTouchListener;
import unnamed.NetworkStateReceiver;
import unnamed.PasswordRequestClickListener;
import unnamed.RatingRequestReceiver;
import unnamed.ScrollToTopRunnable;
import unnamed.TabTextTouchListener;
import unnamed.UploadActionResponseHandler;
import unnamed.UploadCallback2;
import unnamed.UploadHistoryResponseHandler;
import unnamed.UploadInfoResponseHandler;
import unnamed.UploadListRunnable;
import unnamed.UploadPercentReceiver;
import unnamed.UploadPositionRunnable;
import unnamed.UploadScrollRunnable;
import unnamed.UploadTabClickListener;
import unnamed.UploadTask;

/**
 * Public fields and the static access methods at the end let the listener, runnable and
 * response-handler classes that receive this fragment in their constructors read and change its
 * state directly. That shared state is both lists, both adapters, the cached row views of the
 * running transfers and the saved position preferences.
 */
public class FolderFragment extends BaseFragment {

    /**
     * Inflated once by onCreateView and kept across view recreations, so the lists, adapters and
     * listeners built on it last as long as the fragment instance.
     */
    public View mView;

    public RelativeLayout downloadTab;
    public RelativeLayout uploadTab;

    public TextView downloadTabText;
    public TextView uploadTabText;

    public TextView tabTextThree;
    public TextView tabTextFour;

    public ListView downloadListView;
    public ListView uploadListView;

    public TextView emptyStateText;

    /**
     * Fragment arguments, read in initComponents; restoreListState removes the handed-over entity
     * from this bundle after inserting it, so each bundle adds it to a list at most once.
     */
    public Bundle arguments;

    /**
     * Reset to 0 when download selection ends; other classes read and set it through
     * accessSelectedPosition and accessSetSelectedPosition.
     */
    public int selectedPosition = 0;
    /**
     * The adapters are built over these same list objects, so in-place changes must be followed by
     * notifyDataSetChanged. loadEntries replaces a list outright, so a new adapter must follow;
     * showUploadList, showDownloadList and restoreListState build it.
     */
    public ArrayList<UploadEntity> uploadEntries = new ArrayList<UploadEntity>();
    public ArrayList<DownloadEntity> downloadEntries = new ArrayList<DownloadEntity>();
    /**
     * Null until a list is first shown; the update methods test for null to decide whether stored
     * history still has to be loaded before new rows are prepended.
     */
    public UploadAdapter uploadAdapter = null;
    public DownloadAdapter downloadAdapter = null;

    public boolean uploadPending = false;

    /**
     * Set once the matching list view has been given an adapter by restoreListState or by one of
     * the update methods.
     */
    public boolean uploadLoaded = false;
    public boolean downloadLoaded = false;

    /**
     * Copied from the uploadAction argument of updateUploadEntryList and addNewUploadToEntryList;
     * other classes read it through accessUploadFlag.
     */
    public boolean uploadFlag = false;

    /**
     * Holds either the request code passed to the upload update methods or the
     * request_code_identifier argument. showNotificationWhenUploadFinish puts UPLOAD_PHOTO_GALLERY
     * or UPLOAD_VIDEO_GALLERY into that argument according to the upload type.
     */
    public int requestCodeIdentifier = AppConstant.UPLOAD_PHOTO_GALLERY;

    /**
     * Chooses which history loadEntries reads and which list is visible. An
     * up_down_request_code_identifier argument overrides it. The download and upload update
     * methods switch it before any reload, so the reload reads the matching table.
     */
    public int tabType = AppConstant.DOWNLOAD_REQUEST;

    /**
     * Built by showProgressDialog, which also fills the text and bar fields below; other classes
     * reach all three through the access methods.
     */
    public Dialog progressDialog = null;
    public TextView dialogTextView;
    public ProgressBar dialogProgressBar;

    /**
     * Receives the FAILURE, RESOLVE_DNS_CHECK, DOWNLOAD_DELETE, DOWNLOAD_STATUS_CHANGED and
     * UPLOAD_STATUS_CHANGED messages sent from this class. It is also passed to both adapters, so
     * rows can post to it as well.
     */
    public Handler mHandler = new FolderMessageHandler(this);
    /**
     * Each receiver is constructed with this fragment and acts on it when a broadcast arrives.
     */
    public final BroadcastReceiver mHandleRatingRequestReceiver = new RatingRequestReceiver(this);
    public final BroadcastReceiver mHandleDataSetUploadPercentChangedReceiver = new UploadPercentReceiver(this);
    public final BroadcastReceiver mHandleChatListNetworkStateReceiver = new NetworkStateReceiver(this);

    /**
     * Created lazily and held open only around each query or delete: the loaders and
     * deleteDownloadHistory create the adapter when it is null, open it, and close it again in a
     * finally block.
     */
    public UploadHistoryDBAdapter uploadHistoryDb = null;

    public DownloadHistoryDBAdapter downloadHistoryDb = null;

    /**
     * Managed only by the static create, open and close helpers and read through
     * accessUploadFileHistoryDb.
     */
    public UploadFileHistoryDBAdapter uploadFileHistoryDb = null;

    /**
     * Hold the most recent history query; each is closed once all of its rows have been read.
     */
    public Cursor uploadCursor;
    public Cursor downloadCursor;

    public FolderDetailResJsonParse folderDetailParse;
    public UrlShareParser urlShareParser;

    /**
     * Running transfer tasks. resumeUpload and startDownloadIfNeeded reset their UI when the
     * network is down, and addNewDownloadToEntryList shifts downloadListener.existingIndex when
     * rows are prepended.
     */
    public UploadTask uploadListener = null;
    public DownloadTask downloadListener = null;
    /**
     * Views inside the row of the running upload, cached by refreshUploadItemViews, which also
     * copies the saved old, new and finished values into the three position fields. They point at
     * whichever row was current at the last refresh.
     */
    public ProgressBar uploadProgressBar;
    public ProgressBar downloadProgressBar;
    public int uploadOldPosition;
    public int uploadNewPosition;
    public int uploadCurrFinished;
    public int downloadOldPosition;
    public int downloadNewPosition;
    public int downloadCurrFinished;
    public View uploadItemView;
    public RelativeLayout uploadRowLayout;
    public ImageView uploadStatusIconOne;
    public ImageView uploadStatusIconTwo;
    public ImageView uploadStatusIconThree;

    /**
     * Download counterparts of the cached upload row views, filled by refreshDownloadItemViews
     * from the saved download positions.
     */
    public View downloadItemView;
    public RelativeLayout downloadRowLayout;
    public ImageView downloadStatusIconOne;
    public ImageView downloadStatusIconTwo;
    public ImageView downloadStatusIconThree;

    public static Boolean isDeleteDownloadFile = false;

    public FolderFragment() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles at most one request carried by the activity's current intent, then sets the activity
     * intent to null so the next resume does not handle it again. A rating request updates the
     * matching download and returns. A logout action empties both lists. A delete request updates
     * or removes a download row, and a file delete request does the same for an upload row. An
     * intent without an action makes getAction() return null; the resulting exception is swallowed
     * by the catch.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Intent intent = mActivity.getIntent();
            if (intent != null && intent.getAction().equalsIgnoreCase("red.shc.RATING.REQUEST.ACTION")) {
                String password = intent.getStringExtra("red.shc.rating.password");
                float rating = intent.getFloatExtra("red.shc.rating.value", 0);
                updateDownloadRating(password, rating);
                intent = null;
                mActivity.setIntent(intent);
                return;
            }

            if (intent != null && intent.getAction().equalsIgnoreCase(mActivity.getString(R.string.logout_event_action))) {
                // Lists are cleared in place, so the adapters, which wrap the same objects, show
                // empty lists after notifyDataSetChanged.
                if (downloadEntries != null && !downloadEntries.isEmpty()) {
                    downloadEntries.clear();
                    if (downloadAdapter != null) {
                        downloadAdapter.notifyDataSetChanged();
                    }
                }
                if (uploadEntries != null && !uploadEntries.isEmpty()) {
                    uploadEntries.clear();
                    if (uploadAdapter != null) {
                        uploadAdapter.notifyDataSetChanged();
                    }
                }
                // The local variable is cleared too, so none of the later checks runs for a logout
                // intent.
                intent = null;
                mActivity.setIntent(intent);
            }

            if (intent != null && intent.getAction().equalsIgnoreCase("red.shc.DELETE.REQUEST.ACTION")) {
                String password = intent.getStringExtra("red.shc.delete.password");
                DownloadEntity downloadEntity = intent.getParcelableExtra("red.shc.delete.value");
                // Without an entity the intent stays on the activity and is examined again on the
                // next resume.
                if (downloadEntity != null) {
                    removeDownloadEntry(password, downloadEntity);
                    intent = null;
                    mActivity.setIntent(intent);
                }
                return;
            }

            if (intent != null && intent.getAction().equalsIgnoreCase("com.tokyo.okazu.DELETE.FILE.REQUEST.ACTION")) {
                String password = intent.getStringExtra("com.tokyo.okazu.delete.file.password");
                UploadEntity uploadEntity = intent.getParcelableExtra("com.tokyo.okazu.delete.file.value");
                if (uploadEntity != null) {
                    removeUploadEntry(password, uploadEntity);
                    intent = null;
                    mActivity.setIntent(intent);
                }

            }

        } catch (Exception e) {

        }
    }

    /**
     * Finds the first download row whose title equals password and applies the delete result
     * carried by value. If value still lists file paths, some files remain. The row then gets
     * status 5, the remaining paths and delete paths, and a file count equal to the number of
     * paths; two remaining paths give "2". With no paths left the row is removed. An empty list or
     * blank password changes nothing, and the adapter is refreshed only when a row matched.
     */
    public final void removeDownloadEntry(String password, DownloadEntity value) {
        if (downloadEntries != null && downloadEntries.size() >= 1 && !StringUtils.isEmptyOrNull(password)) {

            try {
                boolean updated = false;
                int len = downloadEntries.size();
                for (int i = 0; i < len; i++) {
                    DownloadEntity entity = (DownloadEntity) downloadEntries.get(i);
                    if (password.equals(entity.getTitleItem())) {
                        ArrayList filePaths = value.getFilePaths();
                        int filePathsLen = filePaths == null ? 0 : filePaths.size();
                        if (filePaths != null && filePathsLen > 0) {
                            entity.setDownloadStatus(5);
                            entity.setFilePaths(filePaths);
                            entity.setFilePathsDelete(value.getFilePathsDelete());
                            entity.setFileNumber("" + filePathsLen);
                            downloadEntries.set(i, entity);
                        } else {
                            // Removal shifts the later rows down; the break right after it stops
                            // the loop, whose bound is the size taken before removal, from reading
                            // past the end.
                            downloadEntries.remove(i);
                        }
                        updated = true;
                        break;
                    }
                }

                if (downloadAdapter != null && updated) {
                    downloadAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Matches and decides as removeDownloadEntry does, but for upload rows. Only the status and
     * file paths are replaced; upload rows keep no file count or delete list.
     */
    public final void removeUploadEntry(String password, UploadEntity value) {
        if (uploadEntries != null && uploadEntries.size() >= 1 && !StringUtils.isEmptyOrNull(password)) {

            try {
                boolean updated = false;
                int len = uploadEntries.size();
                for (int i = 0; i < len; i++) {
                    UploadEntity entity = (UploadEntity) uploadEntries.get(i);
                    if (password.equals(entity.getTitleItem())) {
                        ArrayList filePaths = value.getFilePaths();
                        int filePathsLen = filePaths == null ? 0 : filePaths.size();
                        if (filePaths != null && filePathsLen > 0) {
                            entity.setUploadStatus(5);
                            entity.setFilePaths(filePaths);
                            uploadEntries.set(i, entity);
                        } else {
                            uploadEntries.remove(i);
                        }
                        updated = true;
                        break;
                    }
                }

                if (uploadAdapter != null && updated) {
                    uploadAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Only rows with status 5 or 3 can match, so a pending or running download with the same title
     * is skipped. The first qualifying row gets the rating and the search stops.
     */
    public final void updateDownloadRating(String password, float rating) {
        if (downloadEntries != null && downloadEntries.size() >= 1 && !StringUtils.isEmptyOrNull(password)) {
            try {
                boolean updated = false;
                int len = downloadEntries.size();
                for (int i = 0; i < len; i++) {
                    DownloadEntity entity = (DownloadEntity) downloadEntries.get(i);
                    if (entity.getDownloadStatus() == 5 || entity.getDownloadStatus() == 3) {
                        if (password.equals(entity.getTitleItem())) {
                            entity.setRating(rating);
                            downloadEntries.set(i, entity);

                            updated = true;
                            break;
                        }
                    }

                }

                if (downloadAdapter != null && updated) {
                    downloadAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * BundleReceiverRunnable receives the bundle and runs on the UI thread, so the work on views
     * happens there whatever thread calls this.
     */
    public void onReceiveListener(final Bundle data) {
        mActivity.runOnUiThread(new BundleReceiverRunnable(this, data));
    }

    /**
     * Reacts only to a time-change success broadcast while the upload tab is current. The three
     * extras are looked up under keys stored as string resources and applied to the upload row
     * named by the file name.
     */
    @Override
    public void onUpdate(String TAG, Intent intent) {
        super.onUpdate(TAG, intent);
        if (intent != null) {
            try {
                if (intent.getAction().equals("red.shc.CHANGE.TIME.SUCCESS.ACTION") && tabType == AppConstant.UPLOAD_REQUEST) {
                    String fileName = intent.getStringExtra(mActivity.getString(R.string.file_name_result_data_param));
                    String limitKeyTime = intent.getStringExtra(mActivity.getString(R.string.limit_key_time_result_data_param));

                    String limitTimeFileExists = intent.getStringExtra(mActivity.getString(R.string.limit_time_file_exists_result_data_param));
                    updateUploadLimitTime(fileName, limitKeyTime, limitTimeFileExists);

                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sets both limit-time values on the first upload row whose title equals fileName and
     * refreshes the adapter; a blank fileName or an empty list changes nothing.
     */
    public final void updateUploadLimitTime(String fileName, String limit_key_time, String limit_time_file_exists) {

        try {
            if (!StringUtils.isEmptyOrNull(fileName)) {
                fileName = StringUtils.nullToEmpty(fileName);
                if (uploadEntries != null && uploadEntries.size() > 0) {

                    UploadEntity entity;

                    for (int i = 0; i < uploadEntries.size(); i++) {
                        entity = (UploadEntity) uploadEntries.get(i);

                        if (entity != null && fileName.equals(entity.getTitleItem())) {
                            entity.setLimitKeyTime(limit_key_time);
                            entity.setLimitTimeFileExists(limit_time_file_exists);
                            uploadEntries.set(i, entity);

                            entity.getTitleItem();
                            if (uploadAdapter != null) {
                                uploadAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }

                }

            }
        } catch (Exception e) {

        }

    }

    /**
     * Passing false for attachToRoot leaves attaching to the fragment machinery, which adds the
     * returned view to container itself.
     */
    public final View createFragmentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.folder, container, false);
    }

    /**
     * On the first call, inflates the layout, prepares both history databases, binds views and
     * listeners, and loads the current tab's history. On later calls, the kept view is first
     * detached from its previous parent, because a view that still has a parent cannot be added to
     * another container. In both cases the download database is opened again, and missing
     * connectivity posts FAILURE to mHandler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            mActivity.setCurrentTab(AppConstant.TAB_FOLDER_IDX);
            mActivity.setmCurrentTab("tab_folder_identifier");
            if (mView == null) {
                mView = createFragmentView(inflater, container);
                // A construction error is swallowed and leaves the field null, so one more attempt
                // is made before opening.
                createDownloadHistoryDb();
                if (downloadHistoryDb == null) {
                    createDownloadHistoryDb();
                }
                openDownloadHistoryDb();

                createUploadHistoryDb();
                // Order matters here: initComponents needs the inflated mView, and both listener
                // methods need the views that initComponents looked up.
                initComponents();
                setTouchListeners();
                setClickListeners();
            } else {
                try {
                    // The fragment machinery adds the returned view to the new container, which
                    // fails if the view is still attached to the old one.
                    if (mView.getParent() != null)
                        ((ViewGroup) mView.getParent()).removeView(mView);
                } catch (Exception e) {

                }

                if (downloadHistoryDb == null) {
                    createDownloadHistoryDb();
                }
                openDownloadHistoryDb();
            }

            // Either check failing counts as offline.
            if (!NetworkDetected.networkAvailable(mActivity) || !NetworkDetected.isConnectedOrConnecting(mActivity)) {
                Message msg = Message.obtain();
                msg.what = AppConstant.FAILURE;
                mHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mView;
    }


    /**
     * Listeners go only on views that were found; each listener receives this fragment and does
     * its work through it.
     */
    public void setClickListeners() {
        if (tabTextFour != null) {
            tabTextFour.setOnClickListener(new DnsCheckClickListener(this));
        }
        if (downloadTab != null) {
            downloadTab.setOnClickListener(new DownloadTabClickListener(this));
        }

        if (uploadTab != null) {
            uploadTab.setOnClickListener(new UploadTabClickListener(this));
        }

        if (emptyStateText != null) {
            emptyStateText.setOnClickListener(new EmptyStateClickListener(this));
        }

    }

    /**
     * Touch listeners are set apart from click listeners. A view missing from the layout is
     * skipped, and any other error stops the remaining installs.
     */
    public void setTouchListeners() {
        try {
            if (downloadTab != null) {
                downloadTab.setOnTouchListener(new DownloadTabTouchListener(this));
            }

            if (uploadTab != null) {
                uploadTab.setOnTouchListener(new FolderTouchListener2(this));
            }

            if (tabTextThree != null) {
                tabTextThree.setOnTouchListener(new TabTextTouchListener(this));
            }

            if (emptyStateText != null) {
                emptyStateText.setOnTouchListener(new FolderTouchListener(this));
            }
        } catch (Exception e) {

        }

    }


    /**
     * Must run after mView is inflated. It looks up every view, hides the empty-state text,
     * registers layout listeners on both lists, takes the tab from the arguments, and finally
     * loads history with a 1000 ms scroll delay.
     */
    public void initComponents() {
        downloadTab = mView.findViewById(R.id.download_tab);
        uploadTab = mView.findViewById(R.id.upload_tab);
        downloadTabText = mView.findViewById(R.id.download_tab_text);
        uploadTabText = mView.findViewById(R.id.upload_tab_text);
        tabTextThree = mView.findViewById(R.id.tab_text_three);
        tabTextFour = mView.findViewById(R.id.tab_text_four);

        emptyStateText = mView.findViewById(R.id.empty_state_text);
        if (emptyStateText != null) {
            emptyStateText.setText(mActivity.getString(R.string.folder_tab_empty_state_text));
            emptyStateText.setVisibility(View.GONE);
        }

        uploadListView = mView.findViewById(R.id.upload_list_view);
        try {
            // A missing list view makes this call throw; the try only logs that, and the rest of
            // the setup still runs.
            uploadListView.getViewTreeObserver().addOnGlobalLayoutListener(new UploadCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        downloadListView = mView.findViewById(R.id.download_list_view);
        try {
            downloadListView.getViewTreeObserver().addOnGlobalLayoutListener(new DownloadListLayoutListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        arguments = getArguments();
        if (arguments != null) {
            // containsKey is checked first, so the default is used only when the key holds a value
            // of another type.
            if (arguments.containsKey("up_down_request_code_identifier")) {
                tabType = arguments.getInt("up_down_request_code_identifier", AppConstant.UPLOAD_REQUEST);
            }
        }

        // The 1000 ms value is the delay handed to the scroll runnable posted by showUploadList or
        // showDownloadList.
        loadEntries(1000);
    }

    /**
     * A constructor failure is swallowed and leaves downloadHistoryDb null; callers check for null
     * and try again before opening.
     */
    public final void createDownloadHistoryDb() {
        try {
            downloadHistoryDb = new DownloadHistoryDBAdapter(mActivity);
        } catch (Exception e) {

        }

    }

    /**
     * Does nothing while the adapter is null. Open errors are swallowed, so a later query can
     * still throw; the caller's catch handles it.
     */
    public final void openDownloadHistoryDb() {

        try {
            if (downloadHistoryDb != null)
                downloadHistoryDb.open();
        } catch (Exception e) {

        }

    }


    public final void createUploadHistoryDb() {
        try {
            uploadHistoryDb = new UploadHistoryDBAdapter(mActivity);
        } catch (Exception e) {

        }

    }

    public final void openUploadHistoryDb() {

        try {
            if (uploadHistoryDb != null)
                uploadHistoryDb.open();
        } catch (Exception e) {

        }

    }

    /**
     * Replaces the current tab's list with its stored history. A non-empty history gets a new
     * adapter and a delayed scroll, then restoreListState. An empty history, a failed read (null),
     * or a tabType matching neither request still runs restoreListState and then asks mHandler for
     * RESOLVE_DNS_CHECK. The list field is replaced, not filled, so rows held in memory before the
     * call are dropped.
     */
    public final void loadEntries(long delay) {

        try {
            if (tabType == AppConstant.UPLOAD_REQUEST) {
                uploadEntries = loadUploadHistory();
                if (uploadEntries != null && uploadEntries.size() > 0) {
                    showUploadList(delay);
                    restoreListState();
                    return;
                }

            } else {
                if (tabType == AppConstant.DOWNLOAD_REQUEST) {
                    downloadEntries = loadDownloadHistory();
                    if (downloadEntries != null && downloadEntries.size() > 0) {
                        showDownloadList(delay);
                        restoreListState();
                        return;
                    }

                }

            }

            // Reached only when nothing was loaded; restoreListState still turns a null list into
            // an empty one when arguments exist.
            restoreListState();

            Message msg = Message.obtain();
            msg.what = AppConstant.RESOLVE_DNS_CHECK;
            mHandler.sendMessage(msg);
        } catch (Exception e) {

        }

    }


    /**
     * Needs non-null arguments; otherwise nothing is done. An entity passed in the arguments is
     * inserted at index 0, ahead of the loaded history, once: it is then taken out of the arguments.
     */
    public void restoreListState() {

        try {
            if (arguments != null) {
                // A failed history load leaves null here, and an empty list is needed before the
                // handed-over entity can be inserted.
                if (uploadEntries == null) {
                    uploadEntries = new ArrayList();
                }

                if (downloadEntries == null) {
                    downloadEntries = new ArrayList();
                }

                UploadEntity uploadEntity;
                DownloadEntity downloadEntity;

                if (tabType == AppConstant.UPLOAD_REQUEST) {
                    uploadTab.setBackgroundResource(R.drawable.main_tab_up_avctive);
                    downloadTab.setBackgroundResource(R.drawable.main_tab_down_inactive);

                    downloadTabText.setTextColor(mActivity.getResources().getColor(R.color.title_header_color_inactive));
                    uploadTabText.setTextColor(mActivity.getResources().getColor(R.color.white));

                    // Read only on the upload path; the download path leaves requestCodeIdentifier
                    // unchanged.
                    requestCodeIdentifier = arguments.getInt("request_code_identifier", AppConstant.UPLOAD_PHOTO_GALLERY);

                    uploadEntity = (UploadEntity) arguments.getParcelable("uploadEntity");
                    if (uploadEntity != null) {
                        uploadEntries.add(0, uploadEntity);
                        // Taking the entity out of the arguments stops a later loadEntries, such
                        // as the one the update methods may run, from inserting it a second time.
                        arguments.remove("uploadEntity");
                    }


                    // Replaces any adapter that showUploadList set earlier, so the adapter wraps
                    // the list that now holds the inserted entity.
                    uploadAdapter = new UploadAdapter(mActivity, mHandler, uploadEntries);

                    if (uploadListView != null) {
                        uploadListView.setVisibility(View.VISIBLE);
                        downloadListView.setVisibility(View.GONE);
                        uploadListView.setAdapter(uploadAdapter);

                        // The scroll runnable is posted only when there are two or more rows.
                        if (uploadAdapter != null && uploadAdapter.getCount() > 1) {
                            uploadListView.post(new UploadListRunnable(this));
                        }

                        uploadLoaded = true;

                    }

                } else {
                    if (tabType == AppConstant.DOWNLOAD_REQUEST) {
                        downloadTab.setBackgroundResource(R.drawable.main_tab_down_active);
                        uploadTab.setBackgroundResource(2131165350);

                        downloadTabText.setTextColor(mActivity.getResources().getColor(R.color.white));
                        uploadTabText.setTextColor(mActivity.getResources().getColor(R.color.title_header_color_inactive));

                        downloadEntity = (DownloadEntity) arguments.getParcelable("downloadEntity");
                        if (downloadEntity != null) {
                            downloadEntries.add(0, downloadEntity);
                            arguments.remove("downloadEntity");
                        }


                        // As on the upload path, a new adapter wraps the list that now holds the
                        // inserted download entity.
                        downloadAdapter = new DownloadAdapter(mActivity, mHandler, downloadEntries);
                        if (downloadListView != null) {
                            uploadListView.setVisibility(View.GONE);
                            downloadListView.setVisibility(View.VISIBLE);
                            downloadListView.setAdapter(downloadAdapter);
                            if (downloadAdapter != null && downloadAdapter.getCount() > 1) {
                                downloadListView.post(new ScrollToTopRunnable(this));
                            }

                            downloadLoaded = true;

                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reads every upload_history row, newest upload_time first, into UploadEntity objects whose
     * position is their index in the result. Each row's pipe-joined path lists are split back into
     * lists, and every loaded entity gets status 5. The database is opened here and closed in the
     * finally block, which runs after the return value is computed. An empty table gives an empty
     * list; any exception gives null, which loadEntries treats like no history.
     */
    public final ArrayList loadUploadHistory() {
        try {
            if (uploadHistoryDb == null) {
                createUploadHistoryDb();
            }

            openUploadHistoryDb();
            ArrayList entries = new ArrayList();
            // Cursor indexes below follow this column order: 0 _id, 1 password, 2 download_total,
            // 3 thumbnail_path, 4 file_paths, 6 upload_time, 7 point_total, 9 and 10 the two
            // limited-time columns, 11 allow_friend_add, 12 upload_type, 13 file_urls, 14
            // number_key_need_to_download, 15 video_thumb_paths.
            uploadCursor = uploadHistoryDb.rawByWhere("SELECT _id,password,download_total,thumbnail_path,file_paths,file_total,upload_time,point_total,messages_unread,limited_time_free_download,limited_time_file_exists,allow_friend_add,upload_type,file_urls,number_key_need_to_download,video_thumb_paths FROM upload_history ORDER BY upload_time DESC ", null);
            int pos = 0;
            if (uploadCursor != null && uploadCursor.moveToFirst()) {
                do {
                    ArrayList videoThumbPaths = new ArrayList();

                    ArrayList filePaths = new ArrayList();
                    ArrayList fileUrls = new ArrayList();

                    // stored lists are '|'-separated, optionally with a leading '|'
                    String videoThumbPathsEncrypt = uploadCursor.getString(15);
                    String videoThumbPathsText = "";
                    String[] tmpVideoThumbPaths;

                    String filePathsEncrypt = uploadCursor.getString(4);
                    String filePathsText = "";

                    String fileUrlsEncrypt = uploadCursor.getString(13);
                    String fileUrlsText = "";
                    String[] tmpFileUrls;

                    // Example: a stored "|a.jpg|b.jpg" yields a.jpg and b.jpg in stored order; a
                    // null or blank column leaves that list empty.
                    if (!StringUtils.isEmptyOrNull(videoThumbPathsEncrypt)) {
                        videoThumbPathsText = videoThumbPathsEncrypt;
                        if (videoThumbPathsText.startsWith("|")) {
                            videoThumbPathsText = StringUtils.nullToEmpty(videoThumbPathsText.substring(1));
                        }
                        tmpVideoThumbPaths = StringUtils.splits(videoThumbPathsText, "|");
                        int len = tmpVideoThumbPaths.length;
                        for (int i = 0; i < len; i++) {
                            videoThumbPaths.add(tmpVideoThumbPaths[i]);
                        }

                    }

                    if (!StringUtils.isEmptyOrNull(filePathsEncrypt)) {
                        filePathsText = filePathsEncrypt;
                        if (filePathsText.startsWith("|")) {
                            filePathsText = StringUtils.nullToEmpty(filePathsText.substring(1));
                        }
                        tmpVideoThumbPaths = StringUtils.splits(filePathsText, "|");
                        int len = tmpVideoThumbPaths.length;
                        for (int i = 0; i < len; i++) {
                            filePaths.add(tmpVideoThumbPaths[i]);
                        }

                    }

                    if (!StringUtils.isEmptyOrNull(fileUrlsEncrypt)) {
                        fileUrlsText = fileUrlsEncrypt;
                        if (fileUrlsText.startsWith("|")) {
                            fileUrlsText = StringUtils.nullToEmpty(fileUrlsText.substring(1));
                        }
                        tmpFileUrls = StringUtils.splits(fileUrlsText, "|");
                        int len = tmpFileUrls.length;
                        for (int i = 0; i < len; i++) {
                            fileUrls.add(tmpFileUrls[i]);
                        }
                    }
                    // thumbnail_path fills two constructor arguments, and the status argument is
                    // fixed at 5 for every history row.
                    UploadEntity entity = new UploadEntity(pos,
                            uploadCursor.getString(0),
                            uploadCursor.getString(3),
                            uploadCursor.getString(3),
                            uploadCursor.getString(1),
                            uploadCursor.getString(6),
                            uploadCursor.getString(2),
                            uploadCursor.getString(7),
                            uploadCursor.getString(9),
                            uploadCursor.getString(10),
                            5,
                            uploadCursor.getInt(11),
                            uploadCursor.getInt(12),
                            videoThumbPaths,
                            filePaths,
                            fileUrls,
                            uploadCursor.getInt(14));

                    // pos counts rows in query order, so the newest entity has position 0.
                    entries.add(entity);
                    pos++;
                }
                while (uploadCursor.moveToNext());

                uploadCursor.close();

            }

            return entries;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            closeUploadHistoryDb();
        }
        return null;
    }

    public final void closeUploadHistoryDb() {
        try {
            if (uploadHistoryDb != null) {
                uploadHistoryDb.close();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Follows the same pattern as loadUploadHistory for download_history, ordered by download_time
     * with the newest first. Three path lists are rebuilt, and each entity's file count comes from
     * the parsed file path list rather than from the stored file_total column. An empty table
     * gives an empty list; an exception gives null.
     */
    public final ArrayList loadDownloadHistory() {
        try {
            if (downloadHistoryDb == null) {
                createDownloadHistoryDb();
            }

            openDownloadHistoryDb();
            ArrayList entries = new ArrayList();
            // Column order for the indexes below: 0 _id, 1 password, 2 download_total, 3
            // thumbnail_path, 4 file_paths, 6 download_time, 7 point_total, 8 messages_unread, 9
            // and 10 the limited-time columns, 11 allow_friend_add, 12 download_type, 13
            // file_urls, 14 total_size, 15 is_new, 16 uploaded_time, 17 using_key_for_download, 18
            // number_key_need_to_download, 19 rating, 20 average_rating, 21 file_paths_delete.
            downloadCursor = downloadHistoryDb.rawByWhere("SELECT _id,password,download_total,thumbnail_path,file_paths,file_total,download_time,point_total,messages_unread,limited_time_free_download,limited_time_file_exists,allow_friend_add,download_type,file_urls,total_size,is_new,uploaded_time,using_key_for_download,number_key_need_to_download,rating,average_rating,file_paths_delete FROM download_history ORDER BY download_time DESC ", null);
            int pos = 0;
            if (downloadCursor != null && downloadCursor.moveToFirst()) {
                do {
                    ArrayList filePaths = new ArrayList();
                    ArrayList fileUrls = new ArrayList();
                    ArrayList filePathsDelete = new ArrayList();

                    // stored lists are '|'-separated, optionally with a leading '|'
                    String filePathsEncrypt = downloadCursor.getString(4);
                    String fileUrlsEncrypt = downloadCursor.getString(13);
                    String filePathsDeleteEncrypt = downloadCursor.getString(21);

                    String filePathsText = "";
                    String fileUrlsText = "";
                    String filePathsDeleteText = "";

                    String[] tmpFilePaths;
                    String[] tmpFileUrls;
                    String[] tmpFilePathsDelete;

                    if (!StringUtils.isEmptyOrNull(filePathsEncrypt)) {
                        filePathsText = filePathsEncrypt;
                        if (filePathsText.startsWith("|")) {
                            filePathsText = StringUtils.nullToEmpty(filePathsText.substring(1));
                        }
                        tmpFilePaths = StringUtils.splits(filePathsText, "|");
                        int len = tmpFilePaths.length;
                        for (int i = 0; i < len; i++) {
                            filePaths.add(tmpFilePaths[i]);
                        }

                    }

                    if (!StringUtils.isEmptyOrNull(fileUrlsEncrypt)) {
                        fileUrlsText = fileUrlsEncrypt;
                        if (fileUrlsText.startsWith("|")) {
                            fileUrlsText = StringUtils.nullToEmpty(fileUrlsText.substring(1));
                        }
                        tmpFileUrls = StringUtils.splits(fileUrlsText, "|");
                        int len = tmpFileUrls.length;
                        for (int i = 0; i < len; i++) {
                            fileUrls.add(tmpFileUrls[i]);
                        }
                    }

                    if (!StringUtils.isEmptyOrNull(filePathsDeleteEncrypt)) {
                        filePathsDeleteText = filePathsDeleteEncrypt;
                        if (filePathsDeleteText.startsWith("|")) {
                            filePathsDeleteText = StringUtils.nullToEmpty(filePathsDeleteText.substring(1));
                        }
                        tmpFilePathsDelete = StringUtils.splits(filePathsDeleteText, "|");
                        int len = tmpFilePathsDelete.length;
                        for (int i = 0; i < len; i++) {
                            filePathsDelete.add(tmpFilePathsDelete[i]);
                        }
                    }

                    // Example: a file_paths value of "|x|y|z" gives three paths and a file number
                    // of "3".
                    int fileNumber = filePaths.size();

                    // Arguments follow the constructor's order, so average_rating (index 20) is
                    // passed before rating (19). The status is fixed at 5, and the final argument
                    // is the delete path list rebuilt from column 21.
                    DownloadEntity entity = new DownloadEntity(pos,
                            downloadCursor.getString(0),
                            downloadCursor.getString(3),
                            filePaths,
                            fileUrls,
                            new ArrayList(),
                            fileNumber + "",
                            downloadCursor.getString(1),
                            downloadCursor.getString(6),
                            downloadCursor.getString(16),
                            downloadCursor.getString(2),
                            downloadCursor.getString(7),
                            5,
                            downloadCursor.getInt(11),
                            downloadCursor.getInt(12),
                            downloadCursor.getLong(14),
                            downloadCursor.getInt(15),
                            downloadCursor.getInt(8),
                            "", downloadCursor.getString(9),
                            downloadCursor.getString(10), "0",
                            downloadCursor.getInt(17),
                            downloadCursor.getFloat(20),
                            downloadCursor.getFloat(19),
                            downloadCursor.getInt(18), 0, false, filePathsDelete);
                    entries.add(entity);
                    pos++;
                }
                while (downloadCursor.moveToNext());

                downloadCursor.close();

            }

            return entries;
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            closeDownloadHistoryDb();
        }
        return null;
    }

    public final void closeDownloadHistoryDb() {
        try {
            if (downloadHistoryDb != null) {
                downloadHistoryDb.close();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Wraps downloadEntries in a new adapter, makes the download list the visible one, and posts
     * DownloadScrollRunnable after delay milliseconds.
     */
    public final void showDownloadList(long delay) {
        try {
            downloadAdapter = new DownloadAdapter(mActivity, mHandler, downloadEntries);
            if (downloadListView != null) {
                downloadListView.setAdapter(downloadAdapter);
                uploadListView.setVisibility(View.GONE);
                downloadListView.setVisibility(View.VISIBLE);
                downloadListView.postDelayed(new DownloadScrollRunnable(this), delay);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Upload version of showDownloadList: a new adapter over uploadEntries, the upload list made
     * visible, and UploadScrollRunnable posted after delay milliseconds.
     */
    public final void showUploadList(long delay) {

        try {
            uploadAdapter = new UploadAdapter(mActivity, mHandler, uploadEntries);
            if (uploadListView != null) {
                uploadListView.setAdapter(uploadAdapter);
                uploadListView.setVisibility(View.VISIBLE);
                downloadListView.setVisibility(View.GONE);
                uploadListView.postDelayed(new UploadScrollRunnable(this), delay);
            }
        } catch (Exception e) {

        }

    }


    /**
     * Prepends new download rows and shows them on the download tab. tabType is switched first, so
     * that when no adapter or rows exist yet, loadEntries reads the download history before the
     * new rows go in front of it. The first new row's title is appended to the download failure
     * password list. Positions are then renumbered to match indexes, and the list is redrawn and
     * scrolled to the top. For example, three history rows plus one new row leave the new row at
     * position 0 and the old ones at 1 to 3.
     */
    public void updateDownloadEntryList(ArrayList value) {
        try {
            if (value != null && !value.isEmpty()) {
                tabType = AppConstant.DOWNLOAD_REQUEST;
                downloadTab.setBackgroundResource(R.drawable.main_tab_down_active);
                uploadTab.setBackgroundResource(2131165350);

                downloadTabText.setTextColor(mActivity.getResources().getColor(R.color.white));
                uploadTabText.setTextColor(mActivity.getResources().getColor(R.color.title_header_color_inactive));
                if (downloadEntries == null) {
                    downloadEntries = new ArrayList();
                }

                // loadEntries replaces downloadEntries with the stored history, so the prepend
                // below has to come after it.
                if (downloadAdapter == null || downloadEntries == null || downloadEntries.isEmpty()) {
                    loadEntries(1000);
                }

                if (uploadListView != null) {
                    uploadListView.setVisibility(View.GONE);
                }

                if (downloadListView != null) {
                    downloadListView.setVisibility(View.VISIBLE);
                }


                downloadEntries.addAll(0, value);
                DownloadEntity entity = (DownloadEntity) value.get(0);

                // Recorded in the comma list kept under download_failure_password in the download
                // preferences.
                appendDownloadFailurePassword(entity.getTitleItem());

                if (downloadAdapter == null || (downloadEntries.size() == 1 && ((DownloadEntity) downloadEntries.get(0)).getDownloadStatus() == -1)) {
                    downloadAdapter = new DownloadAdapter(mActivity, mHandler, downloadEntries);

                    downloadListView.setAdapter(downloadAdapter);
                }

                if (downloadEntries.size() > 0) {
                    // Prepending shifts every older row down by value.size(), so each row's
                    // position is reset to its index.
                    for (int i = downloadEntries.size() - 1; i >= 0; i--) {
                        DownloadEntity ety = (DownloadEntity) downloadEntries.get(i);
                        ety.setPosition(i);
                        downloadEntries.set(i, ety);
                    }
                }

                if (downloadAdapter != null) {
                    downloadAdapter.notifyDataSetChanged();
                }

                // Invalidating and laying out the list again makes the visible rows redraw with
                // their new positions before the smooth scroll to the new row at index 0.
                if (downloadListView != null) {
                    downloadListView.refreshDrawableState();

                    downloadListView.invalidate();
                    downloadListView.invalidateViews();
                    downloadListView.requestLayout();

                    downloadListView.smoothScrollToPosition(0);
                }


                downloadLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Like updateDownloadEntryList, but it also keeps the tracking of a running download in step
     * with the prepend. The saved row of a download in progress (finished flag 0) moves down by
     * value.size(), and its cached views are looked up again. The task's existingIndex is shifted
     * by the same amount when it holds an index.
     */
    public void addNewDownloadToEntryList(ArrayList value) {

        try {

            if (value != null && !value.isEmpty()) {
                tabType = AppConstant.DOWNLOAD_REQUEST;
                downloadTab.setBackgroundResource(R.drawable.main_tab_down_active);
                uploadTab.setBackgroundResource(2131165350);

                downloadTabText.setTextColor(mActivity.getResources().getColor(R.color.white));
                uploadTabText.setTextColor(mActivity.getResources().getColor(R.color.title_header_color_inactive));
                if (downloadEntries == null) {
                    downloadEntries = new ArrayList();
                }

                if (downloadAdapter == null || downloadEntries == null || downloadEntries.isEmpty()) {
                    loadEntries(1000);
                }

                if (uploadListView != null) {
                    uploadListView.setVisibility(View.GONE);
                }

                if (downloadListView != null) {
                    downloadListView.setVisibility(View.VISIBLE);
                }

                downloadEntries.addAll(0, value);
                // The saved row of a running download, and the task's older row of the same folder, move down with it.
                HashMap running = getDownloadPositionInfo();
                // Values default to -1 when nothing has been saved. Example: a download running at
                // row 2 with one new row is saved as old 2, new 3, finished 0.
                // refreshDownloadItemViews then caches row 3's views and saves 3, 3, 0.
                int runningPos = (Integer) running.get("download_new_position_changed");
                // startDownloadIfNeeded saves finished flag 0 when it starts a download. Flag 5
                // means the last download ended and -1 means nothing was saved; in those two cases
                // nothing is shifted.
                if ((Integer) running.get("download_position_curr_finished") == 0) {
                    saveDownloadPositions(runningPos, runningPos + value.size(), 0);
                    refreshDownloadItemViews();
                    // Only a non-negative existingIndex is moved, by the same number of prepended
                    // rows.
                    if (downloadListener != null && downloadListener.existingIndex > -1) downloadListener.existingIndex += value.size();
                }
                DownloadEntity entity = (DownloadEntity) value.get(0);

                appendDownloadFailurePassword(entity.getTitleItem());

                if (downloadAdapter == null || (downloadEntries.size() == 1 && ((DownloadEntity) downloadEntries.get(0)).getDownloadStatus() == -1)) {
                    downloadAdapter = new DownloadAdapter(mActivity, mHandler, downloadEntries);
                    downloadListView.setAdapter(downloadAdapter);
                }


                if (downloadEntries.size() > 0) {
                    for (int i = downloadEntries.size() - 1; i >= 0; i--) {
                        entity = (DownloadEntity) downloadEntries.get(i);
                        entity.setPosition(i);
                        downloadEntries.set(i, entity);
                    }
                }

                if (downloadAdapter != null) {
                    downloadAdapter.notifyDataSetChanged();
                }

                if (downloadListView != null) {
                    downloadListView.refreshDrawableState();

                    downloadListView.invalidate();
                    downloadListView.invalidateViews();
                    downloadListView.requestLayout();

                    downloadListView.smoothScrollToPosition(0);
                }
                downloadLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Upload counterpart of updateDownloadEntryList. The upload tab is highlighted even when value
     * is empty, but the rows, uploadFlag, tabType and requestCodeIdentifier change only for a
     * non-empty value. tabType is set before the possible loadEntries, so the upload history is
     * the one reloaded. The first new row's title is appended to the upload failure password list.
     */
    public void updateUploadEntryList(ArrayList value, int requestCode, boolean uploadAction) {

        try {
            uploadTab.setBackgroundResource(R.drawable.main_tab_up_avctive);
            downloadTab.setBackgroundResource(R.drawable.main_tab_down_inactive);

            downloadTabText.setTextColor(mActivity.getResources().getColor(R.color.title_header_color_inactive));
            uploadTabText.setTextColor(mActivity.getResources().getColor(R.color.white));

            if (value != null && !value.isEmpty()) {
                uploadFlag = uploadAction;
                tabType = AppConstant.UPLOAD_REQUEST;
                requestCodeIdentifier = requestCode;
                if (uploadEntries == null) {
                    uploadEntries = new ArrayList();
                }

                // loadEntries replaces uploadEntries, so the new rows are prepended only after it.
                if (uploadAdapter == null || uploadEntries == null || uploadEntries.isEmpty()) {
                    loadEntries(1000);
                }

                if (uploadListView != null) {
                    uploadListView.setVisibility(View.VISIBLE);
                }

                if (downloadListView != null) {
                    downloadListView.setVisibility(View.GONE);
                }

                uploadEntries.addAll(0, value);

                UploadEntity entity = (UploadEntity) value.get(0);
                appendUploadFailurePassword(entity.getTitleItem());

                if (uploadAdapter == null || (uploadEntries.size() == 1 && ((UploadEntity) uploadEntries.get(0)).getUploadStatus() == -1)) {
                    uploadAdapter = new UploadAdapter(mActivity, mHandler, uploadEntries);
                    uploadListView.setAdapter(uploadAdapter);
                }

                // Renumbering runs from the end back to 0 and leaves each row's position equal to
                // its index.
                if (uploadEntries.size() > 0) {
                    for (int i = uploadEntries.size() - 1; i >= 0; i--) {
                        entity = (UploadEntity) uploadEntries.get(i);
                        entity.setPosition(i);
                        uploadEntries.set(i, entity);
                    }
                }

                if (uploadAdapter != null) {
                    uploadAdapter.notifyDataSetChanged();
                }

                if (uploadListView != null) {
                    uploadListView.refreshDrawableState();

                    uploadListView.invalidate();
                    uploadListView.invalidateViews();
                    uploadListView.requestLayout();

                    uploadListView.smoothScrollToPosition(0);
                }

                uploadLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like updateUploadEntryList, except that a running upload's saved row moves down by the
     * number of prepended rows and its cached views are looked up again. Unlike the download
     * version, there is no task index to shift.
     */
    public void addNewUploadToEntryList(ArrayList value, int requestCode, boolean uploadAction) {

        try {

            uploadTab.setBackgroundResource(R.drawable.main_tab_up_avctive);
            downloadTab.setBackgroundResource(R.drawable.main_tab_down_inactive);

            downloadTabText.setTextColor(mActivity.getResources().getColor(R.color.title_header_color_inactive));
            uploadTabText.setTextColor(mActivity.getResources().getColor(R.color.white));
            if (value == null || value.isEmpty()) {
                return;
            }

            uploadFlag = uploadAction;
            tabType = AppConstant.UPLOAD_REQUEST;
            requestCodeIdentifier = requestCode;
            if (uploadEntries == null) {
                uploadEntries = new ArrayList();
            }

            if (uploadAdapter == null || uploadEntries == null || uploadEntries.isEmpty()) {
                loadEntries(1000);
            }

            if (uploadListView != null) {
                uploadListView.setVisibility(View.VISIBLE);
            }

            if (downloadListView != null) {
                downloadListView.setVisibility(View.GONE);
            }


            uploadEntries.addAll(0, value);
            // The saved row of a running upload moves down with it.
            HashMap running = getUploadPositionInfoMap();
            int runningPos = (Integer) running.get("upload_new_position_changed");
            if ((Integer) running.get("upload_position_curr_finished") == 0) {
                // Example: an upload running at row 0 with two new rows is saved as old 0, new 2,
                // finished 0; refreshUploadItemViews then caches row 2's views.
                saveUploadPositions(runningPos, runningPos + value.size(), 0);
                refreshUploadItemViews();
            }
            UploadEntity entity = (UploadEntity) value.get(0);
            appendUploadFailurePassword(entity.getTitleItem());

            if (uploadAdapter == null || (uploadEntries.size() == 1 && ((UploadEntity) uploadEntries.get(0)).getUploadStatus() == -1)) {
                uploadAdapter = new UploadAdapter(mActivity, mHandler, uploadEntries);
                uploadListView.setAdapter(uploadAdapter);
            }

            if (uploadEntries.size() > 0) {
                for (int i = uploadEntries.size() - 1; i >= 0; i--) {
                    entity = (UploadEntity) uploadEntries.get(i);
                    entity.setPosition(i);
                    uploadEntries.set(i, entity);
                }
            }

            if (uploadAdapter != null) {
                uploadAdapter.notifyDataSetChanged();
            }

            if (uploadListView != null) {
                uploadListView.refreshDrawableState();

                uploadListView.invalidate();
                uploadListView.invalidateViews();
                uploadListView.requestLayout();

                uploadListView.smoothScrollToPosition(0);
            }
            uploadLoaded = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Leaves the downloads' select mode: no row selected, no check boxes. */
    public void endDownloadSelection() {
        for (DownloadEntity entity : downloadEntries) {
            entity.setSelected(false);
        }
        selectedPosition = 0;
        if (downloadAdapter != null) {
            downloadAdapter.setNumberSelected(0);
            downloadAdapter.setDeleteAction(false);
            downloadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a two-button confirmation built from popup_choose_from_list_layout; alignType and
     * alignType2 are Gravity values for the title and the message. Both button listeners receive
     * the dialog: DialogDismissHandlerListener on the positive button, DialogDismissClickListener
     * on the negative one. Any view missing from the layout is left unset.
     */
    public void confirmDelItemDownloadSelected(Context context, String title, String message, String positiveText, String negativeText, int alignType, int alignType2) {

        try {
            Dialog alert = new Dialog(context);
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.setContentView(R.layout.popup_choose_from_list_layout);

            TextView titleTv = (TextView) alert.findViewById(R.id.alert_title);
            TextView messageTv = (TextView) alert.findViewById(R.id.alert_message);
            if (titleTv != null) {
                titleTv.setText(title);
                titleTv.setGravity(alignType);
            }

            if (messageTv != null) {
                messageTv.setText(message);
                messageTv.setGravity(alignType2);
            }

            Button positiveBtn = (Button) alert.findViewById(R.id.alert_positive_button);
            Button negativeBtn = (Button) alert.findViewById(R.id.alert_negative_button);

            if (positiveBtn != null) {
                positiveBtn.setText(positiveText);
                positiveBtn.setOnClickListener(new DialogDismissHandlerListener(this, alert));
            }

            if (negativeBtn != null) {
                negativeBtn.setText(negativeText);
                negativeBtn.setOnClickListener(new DialogDismissClickListener(this, alert));
            }

            alert.show();
        } catch (Exception e) {

        }

    }

    /**
     * Uses the same dialog layout as confirmDelItemDownloadSelected, for a single download entity;
     * a null entity shows nothing. Both listeners receive the entity and the dialog, with
     * PasswordRequestClickListener on the positive button.
     */
    public void confirmNewDownload(Context context, String title, String message, String positiveText, String negativeText, int titleGravity, int messageGravity, DownloadEntity entity) {
        if (entity == null) {
            return;
        }

        try {
            Dialog alert = new Dialog(context);
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.setContentView(R.layout.popup_choose_from_list_layout);

            TextView titleTv = (TextView) alert.findViewById(R.id.alert_title);
            TextView messageTv = (TextView) alert.findViewById(R.id.alert_message);
            if (titleTv != null) {
                titleTv.setText(title);
                titleTv.setGravity(titleGravity);
            }

            if (messageTv != null) {
                messageTv.setText(message);
                messageTv.setGravity(messageGravity);
            }

            Button positiveBtn = (Button) alert.findViewById(R.id.alert_positive_button);
            Button negativeBtn = (Button) alert.findViewById(R.id.alert_negative_button);

            if (positiveBtn != null) {
                positiveBtn.setText(positiveText);
                positiveBtn.setOnClickListener(new PasswordRequestClickListener(this, entity, alert));
            }

            if (negativeBtn != null) {
                negativeBtn.setText(negativeText);
                negativeBtn.setOnClickListener(new ConfirmNewDownloadCancelClickListener(this, alert, entity));
            }

            alert.show();
        } catch (Exception e) {

        }
    }


    /**
     * Returns the row view for an adapter position, or null when the list has no adapter or no
     * items. Visible rows are children counted from the first visible position: with rows 10 to 15
     * on screen, position 12 is child 2. A position off screen gets a new row view from the
     * adapter. That view is not attached to the list, so changes made to it are not displayed.
     */
    public View getViewByPosition(int pos, ListView listView) {
        if (listView == null || listView.getAdapter() == null) {
            return null;
        }

        if (listView.getAdapter().isEmpty()) {
            return null;
        }

        int firstListItemPosition = listView.getFirstVisiblePosition();
        int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos >= firstListItemPosition && pos <= lastListItemPosition) {
            return listView.getChildAt(pos - firstListItemPosition);
        } else {
            return listView.getAdapter().getView(pos, null, listView);
        }
    }

    /**
     * Returns the first index whose upload row has status 5 or 3 and a title equal to imageUrl. It
     * returns -1 for a blank imageUrl, a null or empty list, no match, or a failure.
     */
    public static int findUploadEntryIndex(FolderFragment fragment, String imageUrl, ArrayList value) {
        int index = -1;
        if (StringUtils.isEmptyOrNull(imageUrl) || value == null || value.size() < 1) {
            return index;
        }
        try {

            int len = value.size();
            for (int i = 0; i < len; i++) {
                UploadEntity entity = (UploadEntity) value.get(i);

                if (entity.getUploadStatus() == 5 || entity.getUploadStatus() == 3) {
                    if (imageUrl.equals(entity.getTitleItem())) {
                        return i;
                    }
                }

            }

        } catch (Exception e) {

        }

        return index;
    }

    /**
     * Uses the same match as findUploadEntryIndex but scans from the end, so with matching rows at
     * 1 and 4 it returns 4.
     */
    public static int findLastUploadEntryIndex(FolderFragment fragment, String imageUrl, ArrayList value) {
        if (StringUtils.isEmptyOrNull(imageUrl) || value == null || value.size() < 1) {
            return -1;
        }
        try {

            int len = value.size();
            for (int i = len - 1; i >= 0; i--) {
                UploadEntity entity = (UploadEntity) value.get(i);

                if (entity.getUploadStatus() == 5 || entity.getUploadStatus() == 3) {
                    if (imageUrl.equals(entity.getTitleItem())) {
                        return i;
                    }
                }

            }

        } catch (Exception e) {

        }

        return -1;
    }

    public void onEvent(Intent event) {

    }

    /**
     * Posts DOWNLOAD_DELETE to mHandler with the row position and the addedNew value in the
     * message bundle; the handler class does the work.
     */
    public void sendAddedNewMessage(int position, int addedNew) {
        Message msg = Message.obtain();
        msg.what = AppConstant.DOWNLOAD_DELETE;
        Bundle data = new Bundle();

        data.putInt("position", position);
        data.putInt("addedNew", addedNew);

        msg.setData(data);
        mHandler.sendMessage(msg);
    }


    /**
     * Hands a new status for the row at position to mHandler as DOWNLOAD_STATUS_CHANGED;
     * startDownloadIfNeeded sends status 0 through it before starting a download.
     */
    public void sendDownloadStatusMessage(int downloadStatus, int position) {

        Message msg = Message.obtain();
        msg.what = AppConstant.DOWNLOAD_STATUS_CHANGED;
        Bundle data = new Bundle();

        data.putInt("newStatus", downloadStatus);
        data.putInt("position", position);

        msg.setData(data);
        mHandler.sendMessage(msg);

    }

    /**
     * Upload version of sendDownloadStatusMessage; resumeUpload sends status 0 through it.
     */
    public final void sendUploadStatusMessage(int uploadStatus, int position) {

        Message msg = Message.obtain();
        msg.what = AppConstant.UPLOAD_STATUS_CHANGED;
        Bundle data = new Bundle();

        data.putInt("newStatus", uploadStatus);
        data.putInt("position", position);

        msg.setData(data);
        mHandler.sendMessage(msg);

    }

    /**
     * Returns a row view for the position, as getViewByPosition does, but for a visible position
     * it takes child position + 1, counted from the first child rather than offset by the first
     * visible position. With rows 0 to 5 on screen, position 3 gives child 4. Positions off screen
     * get a new detached view from the adapter.
     */
    public View getViewByPositionOfPullToRefreshListView(int position, ListView listView) {
        if (listView == null || listView.getAdapter() == null) {
            return null;
        }

        int firstListItemPosition = listView.getFirstVisiblePosition();
        int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
        if (position >= firstListItemPosition && position <= lastListItemPosition) {
            return listView.getChildAt(position + 1);
        } else {
            return listView.getAdapter().getView(position, null, listView);
        }
    }

    /**
     * Reads the comma list of upload passwords kept by appendUploadFailurePassword; gives an empty
     * string for a missing value or any error.
     */
    public static String getUploadFailurePassword(FolderFragment fragment) {
        String value = "";
        try {
            SharedPreferences mSharePrefs = fragment.mActivity.getSharedPreferences(AppConstant.sharePrefsUpload, Context.MODE_PRIVATE);
            value = mSharePrefs.getString("upload_failure_password", "");
            value = StringUtils.nullToEmpty(value);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Download version of getUploadFailurePassword, reading download_failure_password from the
     * download preferences.
     */
    public static String getDownloadFailurePassword(FolderFragment fragment) {
        String value = "";
        try {
            SharedPreferences mSharePrefs = fragment.mActivity.getSharedPreferences(AppConstant.sharePrefsDownload, Context.MODE_PRIVATE);
            value = mSharePrefs.getString("download_failure_password", "");
            value = StringUtils.nullToEmpty(value);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Caches the views of the saved running row first, then posts UploadPositionRunnable with
     * uploadCurrPos to the UI thread.
     */
    public void uploadAsync(int uploadCurrPos) {

        refreshUploadItemViews();

        mActivity.runOnUiThread(new UploadPositionRunnable(this, uploadCurrPos));
    }

    /**
     * Starts the last pending upload (status -1, searched from the end) when the network is up and
     * no upload is marked as running. Synchronizing on the fragment keeps two callers from both
     * passing the check for the same row. Starting sends status 0 for the row and saves old as the
     * previous new position, new as the row, finished as 0. It then appends the row's title to the
     * failure list and calls uploadAsync. For example, statuses 5, -1, -1 start row 2.
     */
    public static void resumeUpload(FolderFragment fragment) {
        synchronized (fragment) {

            try {

                String[] tmp = fragment.findLastUploadPending();
                int pos = Integer.parseInt(tmp[0]);

                // pos -1 also takes this branch, so no offline toast appears when nothing is
                // pending; the inner check then does nothing.
                if ((NetworkDetected.networkAvailable(fragment.mActivity) && NetworkDetected.isConnectedOrConnecting(fragment.mActivity))
                        || pos <= -1) {
                    // read the list positions saved before the upload
                    HashMap progressInfo = fragment.getUploadPositionInfoMap();
                    int uploadCurrFinished = (Integer) progressInfo.get("upload_position_curr_finished");
                    // Flag -1 means nothing is saved and 5 means the previous upload ended; flag 0
                    // means one is still running, so no new upload starts.
                    if ((uploadCurrFinished == -1 || uploadCurrFinished == 5) && pos > -1) {

                        int uploadNewPos = (Integer) progressInfo.get("upload_new_position_changed");

                        fragment.sendUploadStatusMessage(0, pos);

                        fragment.saveUploadPositionsAndFailure(uploadNewPos, pos, 0, tmp[1]);
                        fragment.uploadAsync(pos);

                    }

                } else {
                    // Reached only offline with a pending row: the user is told and the running
                    // task's UI is reset.
                    MyToast.showToast(fragment.mActivity, fragment.mActivity.getString(2131493282), Toast.LENGTH_LONG);
                    if (fragment.uploadListener != null) {
                        fragment.uploadListener.resetUi();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * An empty stored value starts the list as ",", then the password and a comma are appended, so
     * a first password a gives ",a," and a second b gives ",a,b,". Appending the same password
     * twice stores it twice. commit writes synchronously, so a read right after sees the new
     * value.
     */
    public final void appendUploadFailurePassword(String password) {
        SharedPreferences mSharePrefs = mActivity.getSharedPreferences(AppConstant.sharePrefsUpload, Context.MODE_PRIVATE);
        final Editor mEditor;

        // comma-separated list of passwords, starting with ','
        String value = mSharePrefs.getString("upload_failure_password", "");
        value = StringUtils.nullToEmpty(value);

        if (StringUtils.isEmptyOrNull(value)) {
            value = ",";
        }

        mEditor = mSharePrefs.edit();
        value = value + password + ",";

        mEditor.putString("upload_failure_password", value);
        mEditor.commit();
    }

    /**
     * Download version of appendUploadFailurePassword, stored under download_failure_password in
     * the download preferences.
     */
    public final void appendDownloadFailurePassword(String password) {
        SharedPreferences mSharePrefs = mActivity.getSharedPreferences(AppConstant.sharePrefsDownload, Context.MODE_PRIVATE);
        final Editor mEditor;

        // comma-separated list of passwords, starting with ','
        String value = mSharePrefs.getString("download_failure_password", "");
        value = StringUtils.nullToEmpty(value);

        if (StringUtils.isEmptyOrNull(value)) {
            value = ",";
        }

        value = value + password + ",";

        mEditor = mSharePrefs.edit();
        mEditor.putString("download_failure_password", value);
        mEditor.commit();

    }

    /**
     * Builds a plain-text share intent and lets the user pick the target app. The share URL
     * template is chosen from the parser's map by device language, such as "en", and the password
     * is formatted into it. Without a parser, with an empty map, or with no template for that
     * language, the URL stays empty; the share_link_string_format text is still sent with it.
     */
    public static void shareText(FolderFragment fragment, String password) {

        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            String mImageUrl = "";
            if (fragment.getmUrlShareParser() != null && !fragment.getmUrlShareParser().getmShareUrl().isEmpty()) {
                try {
                    if (fragment.getmUrlShareParser().getmShareUrl().containsKey(fragment.mContext.getResources().getConfiguration().locale.getLanguage())) {
                        mImageUrl = (String) fragment.getmUrlShareParser().getmShareUrl().get(fragment.mContext.getResources().getConfiguration().locale.getLanguage());
                        mImageUrl = String.format(mImageUrl, password);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(fragment.mActivity.getString(R.string.share_link_string_format), mImageUrl));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.mActivity.getString(R.string.share_text_subject));

            fragment.mActivity.startActivity(Intent.createChooser(sendIntent, fragment.mActivity.getString(R.string.select_options_menu_title)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the URL has no extension or the extension is unknown to MimeTypeMap, and
     * an empty string on an exception.
     */
    public String getMimeType(String url) {
        String mimeType = null;
        try {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            return !StringUtils.isEmptyOrNull(extension)
                    ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : mimeType;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shows the per-item action dialog for a download or an upload entity; when both are given,
     * the download entity sets the item type and receives the download-only buttons. Only the
     * share and delete buttons differ by kind. Item types 1 and 9 get a different share button
     * text. Every button gets a click listener that receives the dialog and a touch listener that
     * receives the button. The dialog cannot be cancelled with back or an outside tap, so closing
     * it is left to the button listeners.
     */
    public static void showItemActionDialog(FolderFragment fragment, DownloadEntity downloadEntity, UploadEntity uploadEntity) {
        if (downloadEntity == null && uploadEntity == null) {
            return;
        }

        try {
            int itemType;
            if (downloadEntity != null) {
                itemType = downloadEntity.getDownloadType();
            } else if (uploadEntity != null) {
                itemType = uploadEntity.getUploadType();
            } else {
                itemType = -1;
            }

            Dialog dialog = new Dialog(fragment.mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(2131361829);
            // Colour 0 is fully transparent and replaces the default window background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(false);

            Button primaryBtn = (Button) dialog.findViewById(2131230781);
            Button secondaryBtn = (Button) dialog.findViewById(2131230804);
            Button cancelBtn = (Button) dialog.findViewById(2131230776);
            Button deleteBtn = (Button) dialog.findViewById(2131230793);
            View deleteSeparator = dialog.findViewById(2131230985);
            Button shareBtn = (Button) dialog.findViewById(2131230796);
            View shareSeparator = dialog.findViewById(2131230987);

            if ((itemType == 1 || itemType == 9) && shareBtn != null) {
                shareBtn.setText(fragment.mActivity.getString(2131493414));
            }

            // download-only actions are hidden for upload items
            if (shareBtn != null) {
                if (downloadEntity != null) {
                    shareBtn.setOnClickListener(new DownloadShareClickListener(fragment, downloadEntity, dialog));
                    shareBtn.setOnTouchListener(new DownloadShareTouchListener(fragment, shareBtn));
                } else {
                    shareBtn.setVisibility(View.GONE);
                    if (shareSeparator != null) {
                        shareSeparator.setVisibility(View.GONE);
                    }
                }
            }

            if (deleteBtn != null) {
                if (downloadEntity != null) {
                    deleteBtn.setOnClickListener(new DownloadDeleteClickListener(fragment, downloadEntity, dialog));
                    deleteBtn.setOnTouchListener(new DownloadDeleteTouchListener(fragment, deleteBtn));
                } else {
                    deleteBtn.setVisibility(View.GONE);
                    if (deleteSeparator != null) {
                        deleteSeparator.setVisibility(View.GONE);
                    }
                }
            }

            if (primaryBtn != null) {
                primaryBtn.setOnClickListener(new ItemActionPrimaryClickListener(fragment, dialog, downloadEntity, uploadEntity));
                primaryBtn.setOnTouchListener(new ItemActionPrimaryTouchListener(fragment, primaryBtn));
            }

            if (secondaryBtn != null) {
                secondaryBtn.setOnClickListener(new ItemActionSecondaryClickListener(fragment, downloadEntity, uploadEntity, dialog));
                secondaryBtn.setOnTouchListener(new ItemActionSecondaryTouchListener(fragment, secondaryBtn));
            }

            if (cancelBtn != null) {
                cancelBtn.setOnClickListener(new ItemActionCancelClickListener(fragment, dialog));
                cancelBtn.setOnTouchListener(new ItemActionCancelTouchListener(fragment, cancelBtn));
            }

            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Creates the progress dialog and stores it, with its text and bar views, in the fragment
     * fields, where other classes reach them through the access methods. The title depends on the
     * entity: download type 1, any other type, and no entity each pick a different string. The
     * text starts at "0/N", with N the number of file paths, so four files give "0/4"; it stays
     * unset when the entity or its path list is null. Returns the bar field as it stands after the
     * attempt.
     */
    public static ProgressBar showProgressDialog(FolderFragment fragment, DownloadEntity entity) {
        try {
            fragment.progressDialog = new Dialog(fragment.mActivity);
            fragment.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fragment.progressDialog.setContentView(2131361912);
            try {
                fragment.progressDialog.getWindow().getAttributes().windowAnimations = 2131558568;
                fragment.progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                fragment.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            fragment.progressDialog.setCancelable(false);
            fragment.dialogTextView = (TextView) fragment.progressDialog.findViewById(2131231243);
            fragment.dialogProgressBar = (ProgressBar) fragment.progressDialog.findViewById(2131231054);
            TextView titleView = (TextView) fragment.progressDialog.findViewById(2131231313);
            if (titleView != null && entity != null) {
                if (entity.getDownloadType() == 1) {
                    titleView.setText(fragment.mActivity.getString(2131493414));
                } else {
                    titleView.setText(fragment.mActivity.getString(2131493412));
                }
            } else if (titleView != null) {
                titleView.setText(fragment.mActivity.getString(2131493411));
            }

            ArrayList filePaths = entity != null ? entity.getFilePaths() : null;
            if (fragment.dialogTextView != null && filePaths != null) {
                fragment.dialogTextView.setText(String.format(fragment.mActivity.getString(2131493493),
                        "0/" + (!filePaths.isEmpty() ? String.valueOf(filePaths.size()) : "0")));
            }

            fragment.progressDialog.show();
        } catch (Exception e) {

        }

        return fragment.dialogProgressBar;
    }

    /**
     * Scans uploads from the end and returns {index, 0} for the last row with status -1 or 0, or
     * {-1, -1} when there is none or the list is empty. For example, statuses 5, 0, 3 give {1, 0}.
     */
    public static int[] findLastUploadToStart(FolderFragment fragment) {
        try {
            if (fragment.uploadEntries == null || fragment.uploadEntries.isEmpty() || fragment.uploadEntries.size() == 0) {
                return new int[]{-1, -1};
            }

            int pos = fragment.uploadEntries.size() - 1;

            UploadEntity entity = (UploadEntity) fragment.uploadEntries.get(pos);
            while (pos >= 0 && entity != null) {
                if (entity.getUploadStatus() == -1 || entity.getUploadStatus() == 0) {
                    return new int[]{pos, 0};
                }

                pos = pos - 1;
                if (pos >= 0)
                    entity = (UploadEntity) fragment.uploadEntries.get(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new int[]{-1, -1};
    }

    /**
     * Deletes each listed file that exists. The loop runs over a CopyOnWriteArrayList copy, so
     * changes to the caller's list during the loop do not affect it. Blank paths are skipped, and
     * a failure on one file does not stop the rest. A null list throws inside the try and is only
     * logged.
     */
    public static void deleteFiles(FolderFragment fragment, ArrayList filePaths) {
        try {
            if (!filePaths.isEmpty()) {
                CopyOnWriteArrayList<String> paths = new CopyOnWriteArrayList<>();
                paths.addAll(filePaths);
                for (String path : paths) {
                    try {
                        if (!StringUtils.isEmptyOrNull(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                paths.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes the history row for password, opening the database first and closing it in finally.
     * Returns the adapter's delete result, or false on any exception.
     */
    public boolean deleteDownloadHistory(String password) {

        try {
            if (downloadHistoryDb == null) {
                createDownloadHistoryDb();
            }

            openDownloadHistoryDb();

            return downloadHistoryDb.delete(password);
        } catch (Exception e) {

            return false;
        } finally {
            closeDownloadHistoryDb();
        }

    }


    /**
     * Looks up and caches the child views of the running download's row from the saved positions.
     * The saved old, new and finished values are copied into fields. Nothing happens when new is
     * -1; a lookup happens only when old and new differ or are both 0. Afterwards new is saved as
     * both old and new, so repeated calls skip the lookup until the positions change. Example:
     * saved 2, 3, 0 caches row 3 and saves 3, 3, 0; the next call with 3, 3, 0 does nothing.
     */
    public void refreshDownloadItemViews() {

        try {
            HashMap progressInfo = getDownloadPositionInfo();
            // The map is empty only when reading the preferences failed.
            if (progressInfo.isEmpty()) {
                return;
            }

            int downloadNewPos = downloadNewPosition = (Integer) progressInfo.get("download_new_position_changed");
            int downloadOldPos = downloadOldPosition = (Integer) progressInfo.get("download_old_position_changed");
            downloadCurrFinished = (Integer) progressInfo.get("download_position_curr_finished");

            if (downloadNewPos == -1) {
                return;
            }


            // With both positions 0, the lookup repeats on every call instead of being skipped.
            if (downloadOldPos != downloadNewPos || downloadOldPos == downloadNewPos && downloadNewPos == 0) {
                downloadItemView = getViewByPosition(downloadNewPosition, downloadListView);
                // No row view exists when the list has no adapter or no items; the cached fields
                // then keep their earlier views and the saved positions stay unchanged.
                if (downloadItemView == null) {
                    return;
                }

                try {
                    downloadRowLayout = (RelativeLayout) downloadItemView.findViewById(2131231053);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    downloadStatusIconOne = (ImageView) downloadItemView.findViewById(R.id.download_status_icon_one);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    downloadStatusIconTwo = (ImageView) downloadItemView.findViewById(R.id.download_status_icon_two);
                } catch (Exception e) {

                }

                try {
                    downloadStatusIconThree = (ImageView) downloadItemView.findViewById(R.id.download_status_icon_three);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    downloadProgressBar = (ProgressBar) downloadItemView.findViewById(R.id.download_progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                saveDownloadPositions(downloadNewPosition, downloadNewPosition, downloadCurrFinished);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upload version of refreshDownloadItemViews, with the same position rules, caching the row,
     * icon and progress views of the saved upload row.
     */
    public void refreshUploadItemViews() {

        try {
            HashMap progressInfo = getUploadPositionInfoMap();
            if (progressInfo.isEmpty()) {
                return;
            }

            int newPosition = uploadNewPosition = (Integer) progressInfo.get("upload_new_position_changed");
            int oldPosition = uploadOldPosition = (Integer) progressInfo.get("upload_old_position_changed");
            uploadCurrFinished = (Integer) progressInfo.get("upload_position_curr_finished");


            if (newPosition == -1) {
                return;
            }


            if (oldPosition != newPosition || oldPosition == newPosition && newPosition == 0) {
                int count = uploadListView.getCount();
                count = uploadEntries.size();
                uploadItemView = getViewByPosition(uploadNewPosition, uploadListView);
                if (uploadItemView == null) {
                    return;
                }


                try {
                    uploadRowLayout = (RelativeLayout) uploadItemView.findViewById(2131231051);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    uploadStatusIconOne = (ImageView) uploadItemView.findViewById(R.id.status_icon_one);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    uploadStatusIconTwo = (ImageView) uploadItemView.findViewById(R.id.status_icon_two);
                } catch (Exception e) {

                }

                try {
                    uploadStatusIconThree = (ImageView) uploadItemView.findViewById(R.id.status_icon_three);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    uploadProgressBar = (ProgressBar) uploadItemView.findViewById(R.id.upload_result_progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                saveUploadPositions(uploadNewPosition, uploadNewPosition, uploadCurrFinished);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an action for one upload row to the server. Action 0 goes to the deletion URL and any
     * other value to the repository URL, with the device identifier from getDeviceInfo().getImei()
     * and the row title as password. An empty list, a position past the end, or a null row sends
     * nothing; a negative position throws and is only logged. UploadActionResponseHandler receives
     * the action and position to handle the reply.
     */
    public static void callUploadAction(FolderFragment fragment, final int action, final int uploadPosition) {

        try {
            if (fragment.uploadEntries == null || fragment.uploadEntries.isEmpty() || fragment.uploadEntries.size() < 1
                    || uploadPosition >= fragment.uploadEntries.size()) {
                return;
            }


            UploadEntity entity = (UploadEntity) fragment.uploadEntries.get(uploadPosition);
            if (entity == null) {
                return;
            }

            // Each request builds its own client from CustomHttpClient with a 20000 ms timeout.
            AsyncHttpClient mHttpClient = CustomHttpClient.createHttpClient();
            mHttpClient.setTimeout(20000);

            RequestParams mRequestParams = new RequestParams();
            mRequestParams.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
            mRequestParams.put("password", StringUtils.nullToEmpty(entity.getTitleItem()));

            String url = action == 0 ? fragment.mActivity.getString(R.string.okazucontrol_deletion_url)
                    : fragment.mActivity.getString(R.string.okazuup_repository_url);

            UploadActionResponseHandler mHandler = new UploadActionResponseHandler(fragment, action, uploadPosition);
            mHttpClient.post(fragment.mActivity, url, mRequestParams, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET with no parameters to the f_m_i_url resource; FolderInfoResponseHandler handles
     * the reply for this fragment.
     */
    public static void fetchFolderInfo(FolderFragment fragment) {
        try {
            AsyncHttpClient mHttpClient = CustomHttpClient.createHttpClient();
            mHttpClient.setTimeout(20000);

            RequestParams mRequestParams = new RequestParams();

            FolderInfoResponseHandler mHandler = new FolderInfoResponseHandler(fragment);
            mHttpClient.get(fragment.mActivity, fragment.mActivity.getString(R.string.f_m_i_url), mRequestParams, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GET carrying only the device identifier; the reply goes to UploadInfoResponseHandler.
     */
    public static void fetchUploadInfo(FolderFragment fragment) {
        try {
            AsyncHttpClient mHttpClient = CustomHttpClient.createHttpClient();
            mHttpClient.setTimeout(20000);

            RequestParams mRequestParams = new RequestParams();
            mRequestParams.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));


            UploadInfoResponseHandler mHandler = new UploadInfoResponseHandler(fragment);
            mHttpClient.get(fragment.mActivity, fragment.mActivity.getString(2131493516), mRequestParams, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GET carrying the device identifier to a different URL resource; the reply is handled by
     * UploadHistoryResponseHandler.
     */
    public static void fetchDownloadInfo(FolderFragment fragment) {
        try {
            AsyncHttpClient mHttpClient = CustomHttpClient.createHttpClient();
            mHttpClient.setTimeout(20000);

            RequestParams mRequestParams = new RequestParams();
            mRequestParams.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));


            UploadHistoryResponseHandler mHandler = new UploadHistoryResponseHandler(fragment);
            mHttpClient.get(fragment.mActivity, fragment.mActivity.getString(2131493094), mRequestParams, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A failed construction leaves the field null, and the open and close helpers below do nothing
     * while it is null.
     */
    public static void createUploadFileHistoryDb(FolderFragment fragment) {
        try {
            fragment.uploadFileHistoryDb = new UploadFileHistoryDBAdapter(fragment.mActivity);
        } catch (Exception e) {

        }

    }

    public static void openUploadFileHistoryDb(FolderFragment fragment) {

        try {
            if (fragment.uploadFileHistoryDb != null)
                fragment.uploadFileHistoryDb.open();
        } catch (Exception e) {

        }

    }

    public static void closeUploadFileHistoryDb(FolderFragment fragment) {

        try {
            if (fragment.uploadFileHistoryDb != null)
                fragment.uploadFileHistoryDb.close();
        } catch (Exception e) {

        }

    }

    public UrlShareParser getmUrlShareParser() {
        return urlShareParser;
    }

    public void setmUrlShareParser(UrlShareParser mUrlShareParse) {
        this.urlShareParser = mUrlShareParse;
    }

    public void setFolderDetailParse(FolderDetailResJsonParse value) {
        this.folderDetailParse = value;
    }

    public FolderDetailResJsonParse getFolderDetailParse() {
        return folderDetailParse;
    }


    /**
     * True only when both account preferences allow it. The boolean under the first key defaults
     * to false. The string under notification_when_upload_finish_account_key must equal "ON",
     * ignoring case, and defaults to "ON". Any error gives false.
     */
    public final boolean isUploadNotificationEnabled() {

        try {
            SharedPreferences mSharePrefs = mActivity.getSharedPreferences(mActivity.getString(R.string.general_account_share_prefs), Context.MODE_PRIVATE);
            if (mSharePrefs.getBoolean(mActivity.getString(R.string.num_of_items_to_load_when_load_more_account_key), false)
                    && "ON".equalsIgnoreCase(mSharePrefs.getString(mActivity.getString(R.string.notification_when_upload_finish_account_key), "ON"))) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }

    /**
     * Stores datetime on the entity, then, if notifications are enabled, posts one that relaunches
     * AppMain. Its bundle holds the keys restoreListState reads from fragment arguments: the tab
     * type, the entity under uploadEntity, and a request code chosen by upload type. The message
     * is the upload_failed_msg string formatted with the entity title. A null entity does nothing.
     */
    public void showNotificationWhenUploadFinish(CharSequence notificationText, UploadEntity entity, String datetime) {

        if (entity == null) {
            return;
        }

        try {
            entity.setDateTime(datetime);

            boolean uploadNotificationEnabled = isUploadNotificationEnabled();

            if (uploadNotificationEnabled) {
                Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
                notificationIntent.setComponent(new ComponentName(mActivity.getPackageName(), AppMain.class.getName()));
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putBoolean("startFromNotification", true);
                bundle.putBoolean("appRunning", appRunning(mActivity));
                bundle.putInt("up_down_request_code_identifier", tabType);
                bundle.putParcelable("uploadEntity", entity);

                // Types 0 and 8 map to the photo request code and 1 and 9 to the video one. Other
                // types add no request code, and restoreListState then falls back to
                // UPLOAD_PHOTO_GALLERY.
                if (entity.getUploadType() == 0 || entity.getUploadType() == 8) {
                    bundle.putInt("request_code_identifier", AppConstant.UPLOAD_PHOTO_GALLERY);
                } else {
                    if (entity.getUploadType() == 1 || entity.getUploadType() == 9) {
                        bundle.putInt("request_code_identifier", AppConstant.UPLOAD_VIDEO_GALLERY);
                    }
                }

                notificationIntent.putExtras(bundle);

                // The random five-character numeric string is parsed once and used as both the
                // PendingIntent request code and the notification id. Separate notifications then
                // usually get separate intents and ids rather than replacing each other.
                String notifId = StringUtils.randNumberString(5);
                int requestCode = Integer.parseInt(notifId);
                PendingIntent contentIntent = PendingIntent.getActivity(mActivity, requestCode,
                        notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                String message = String.format(mActivity.getString(R.string.upload_failed_msg), entity.getTitleItem());
                NotificationManager notificationManager = (NotificationManager)
                        mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                String strTitle = mActivity.getString(R.string.app_name);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(mActivity, "sc_notification_channel_1");
                builder.setSmallIcon(MyFirebaseMessagingService.getNotificationIcon(builder))
                        .setContentTitle(strTitle)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(message))
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setColor(mActivity.getResources().getColor(R.color.colorjado)) // setColor() lets you specify an "accent color" to be shown in your notification.
                        .setContentText(message);

                // Channels exist from Android 8.0 on. Creating a channel id that already exists
                // keeps its earlier importance and sound, so these settings apply only the first
                // time. On those versions the channel's settings take precedence over the
                // builder's defaults.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    String NOTIFICATION_CHANNEL_ID = "sc_notification_channel_1";
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.setSound(null, null);
                    notificationChannel.setDescription(NOTIFICATION_CHANNEL_ID);
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setShowBadge(false);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                builder.build().flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(requestCode, builder.build());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for at most one running task and returns true when its top activity belongs to this
     * app's package.
     */
    public static boolean appRunning(Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> runningProcesses = activityManager.getRunningTasks(1);
        if (runningProcesses != null && !runningProcesses.isEmpty()) {
            int len = runningProcesses.size();
            ComponentName topActivity;
            for (int i = 0; i < len; i++) {
                topActivity = runningProcesses.get(i).topActivity;
                if (topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Download version of isUploadNotificationEnabled, using
     * notification_when_download_finish_account_key for the "ON" check.
     */
    public final boolean isDownloadNotificationEnabled() {

        try {
            SharedPreferences mSharePrefs = mActivity.getSharedPreferences(mActivity.getString(R.string.general_account_share_prefs), Context.MODE_PRIVATE);
            if (mSharePrefs.getBoolean(mActivity.getString(R.string.num_of_items_to_load_when_load_more_account_key), false)
                    && "ON".equalsIgnoreCase(mSharePrefs.getString(mActivity.getString(R.string.notification_when_download_finish_account_key), "ON"))) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }

    /**
     * Posts the download-finished notification if enabled, with the entity under downloadEntity
     * and the current tabType in the bundle for the relaunched AppMain. A null entity throws at
     * getTitleItem and is only logged, so nothing is shown.
     */
    public void showNotificationWhenDownloadFinish(CharSequence notificationText, DownloadEntity entity) {

        try {
            boolean notificationEnabled = isDownloadNotificationEnabled();
            String title = entity.getTitleItem();
            if (notificationEnabled) {
                Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
                notificationIntent.setComponent(new ComponentName(mActivity.getPackageName(), AppMain.class.getName()));
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putBoolean("appRunning", appRunning(mActivity));
                bundle.putInt("up_down_request_code_identifier", tabType);

                bundle.putParcelable("downloadEntity", entity);
                bundle.putBoolean("startFromNotification", true);
                notificationIntent.putExtras(bundle);

                String notifId = StringUtils.randNumberString(5);
                int requestCode = Integer.parseInt(notifId);
                PendingIntent contentIntent = PendingIntent.getActivity(mActivity, requestCode,
                        notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                String message = String.format(mActivity.getString(R.string.notification_download_success_content), entity.getTitleItem());
                NotificationManager notificationManager = (NotificationManager)
                        mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                String strTitle = mActivity.getString(R.string.app_name);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(mActivity, "sc_notification_channel_1");
                builder.setSmallIcon(MyFirebaseMessagingService.getNotificationIcon(builder))
                        .setContentTitle(strTitle)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(message))
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setColor(mActivity.getResources().getColor(R.color.colorjado)) //  setColor() lets you specify an "accent color" to be shown in your notification.
                        .setContentText(message);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    String NOTIFICATION_CHANNEL_ID = "sc_notification_channel_1";
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.setSound(null, null);
                    notificationChannel.setDescription(NOTIFICATION_CHANNEL_ID);
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setShowBadge(false);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                builder.build().flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(requestCode, builder.build());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the running upload's row as three integers: the old position, the new position and a
     * finished flag (0 running, 5 ended). commit is synchronous, so getUploadPositionInfoMap right
     * after returns these values.
     */
    public final void saveUploadPositions(int oldPosition, int newPosition, int finished) {
        SharedPreferences mSharePrefs = mActivity.getSharedPreferences(AppConstant.sharePrefsUpload, Context.MODE_PRIVATE);
        final Editor mEditor;

        mEditor = mSharePrefs.edit();
        mEditor.putInt("upload_old_position_changed", oldPosition);
        mEditor.putInt("upload_new_position_changed", newPosition);
        mEditor.putInt("upload_position_curr_finished", finished);
        mEditor.commit();
    }

    /**
     * Download version of saveUploadPositions, written to the download preferences.
     */
    public final void saveDownloadPositions(int oldPosition, int newPosition, int finished) {
        SharedPreferences mSharePrefs = mActivity.getSharedPreferences(AppConstant.sharePrefsDownload, Context.MODE_PRIVATE);
        final Editor mEditor;

        mEditor = mSharePrefs.edit();
        mEditor.putInt("download_old_position_changed", oldPosition);
        mEditor.putInt("download_new_position_changed", newPosition);
        mEditor.putInt("download_position_curr_finished", finished);
        mEditor.commit();
    }

    /**
     * Reads the three saved upload values into a map keyed by their preference names, with -1 for
     * anything not yet saved. The values are boxed Integers, which callers cast and unbox.
     */
    public final HashMap getUploadPositionInfoMap() {
        HashMap map = new HashMap();
        try {
            SharedPreferences mSharePrefs = mActivity.getSharedPreferences(AppConstant.sharePrefsUpload, Context.MODE_PRIVATE);
            int oldPosition = mSharePrefs.getInt("upload_old_position_changed", -1);
            int newPosition = mSharePrefs.getInt("upload_new_position_changed", -1);
            int finished = mSharePrefs.getInt("upload_position_curr_finished", -1);
            map.put("upload_old_position_changed", oldPosition);
            map.put("upload_new_position_changed", newPosition);
            map.put("upload_position_curr_finished", finished);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Download version of getUploadPositionInfoMap with the same -1 defaults.
     */
    public final HashMap getDownloadPositionInfo() {
        HashMap map = new HashMap();
        try {
            SharedPreferences mSharePrefs = mActivity.getSharedPreferences(AppConstant.sharePrefsDownload, Context.MODE_PRIVATE);
            int oldPosition = mSharePrefs.getInt("download_old_position_changed", -1);
            int newPosition = mSharePrefs.getInt("download_new_position_changed", -1);
            int finished = mSharePrefs.getInt("download_position_curr_finished", -1);
            map.put("download_old_position_changed", oldPosition);
            map.put("download_new_position_changed", newPosition);
            map.put("download_position_curr_finished", finished);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Copies server counters from a history entity onto the first download row whose title equals
     * its password, then refreshes the adapter. A blank point total becomes "0". Example: 3 files
     * downloaded against 5 on the server sets addedNew to 1 and replaces the file number with the
     * server value. A null entity or blank password changes nothing.
     */
    public static void updateDownloadEntryFromHistory(FolderFragment mInstace, DownloadHistoryEntity entity) {
        try {
            if (!StringUtils.isEmptyOrNull(entity.getPassword())) {
                if (mInstace.downloadEntries != null && mInstace.downloadEntries.size() > 0) {

                    String downloadText = StringUtils.nullToEmpty(entity.getPassword());
                    DownloadEntity downloadEntity;
                    for (int i = 0; i < mInstace.downloadEntries.size(); i++) {
                        downloadEntity = (DownloadEntity) mInstace.downloadEntries.get(i);
                        if (downloadEntity != null && downloadText.equals(downloadEntity.getTitleItem())) {
                            downloadEntity.setDownloadTotal(entity.getDownloadTotal());
                            downloadEntity.setPointTotal(StringUtils.isEmptyOrNull(entity.getPointTotal()) ? "0" : entity.getPointTotal());
                            downloadEntity.setMsgUnreadTotal(entity.getMsgUnreadTotal());
                            downloadEntity.setDownloadType(entity.isVideoToInt());
                            downloadEntity.setAverageRating(entity.getAverageRating());

                            // more files on the server than downloaded: mark as having new files
                            if (downloadEntity.getFileDownloaded() < entity.numberFilesToInt()) {
                                downloadEntity.setAddedNew(1);
                                downloadEntity.setFileNumber(entity.getNumberFiles());
                            }

                            mInstace.downloadEntries.set(i, downloadEntity);
                            if (mInstace.downloadAdapter != null) {
                                mInstace.downloadAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                    }

                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Upload version of updateDownloadEntryFromHistory; only the download total, point total and
     * unread message count are copied to the first row whose title matches.
     */
    public static void updateUploadEntryFromHistory(FolderFragment mInstace, UploadHistoryEntity entity) {
        try {
            if (!StringUtils.isEmptyOrNull(entity.getPassword())) {
                if (mInstace.uploadEntries != null && mInstace.uploadEntries.size() > 0) {

                    String uploadText = StringUtils.nullToEmpty(entity.getPassword());
                    UploadEntity uploadEntity;
                    for (int i = 0; i < mInstace.uploadEntries.size(); i++) {
                        uploadEntity = (UploadEntity) mInstace.uploadEntries.get(i);
                        if (uploadEntity != null && uploadText.equals(uploadEntity.getTitleItem())) {
                            uploadEntity.setDownloadTotal(entity.getDownloadTotal());
                            uploadEntity.setPointTotal(entity.getPointTotal());
                            uploadEntity.setMsgUnreadTotal(entity.getMsgUnreadTotal());

                            mInstace.uploadEntries.set(i, uploadEntity);
                            if (mInstace.uploadAdapter != null) {
                                mInstace.uploadAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                    }

                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Reports a finished download to the completion URL with the device identifier, the trimmed
     * title as password, and the trimmed pwd argument as status. The client gets a 20000 ms
     * timeout and then 3 retries with 10000 ms; errors while building the request are swallowed.
     */
    public void feedbackDownloadSuccess(String downloadText, String pwd, int filesNumber) {

        try {
            AsyncHttpClient mHttpClient = CustomHttpClient.createHttpClient();
            mHttpClient.setTimeout(20000);
            mHttpClient.setMaxRetriesAndTimeout(3, 10000);

            RequestParams mRequestParams = new RequestParams();
            mRequestParams.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
            mRequestParams.put("password", StringUtils.nullToEmpty(downloadText).trim());
            mRequestParams.put("status", StringUtils.nullToEmpty(pwd).trim());

            DownloadFeedbackResponseHandler mHandler = new DownloadFeedbackResponseHandler(this, downloadText);

            mHttpClient.post(mActivity, mActivity.getString(R.string.okazudl_complete_url), mRequestParams, mHandler);
        } catch (Exception e) {

        }

    }

    /**
     * Posts the trimmed failure message for a download title to the failure log URL;
     * DownloadFailureLogResponseHandler receives the title.
     */
    public void writeLogDownloadFailed(String downloadText, String failedPwd) {

        try {
            AsyncHttpClient mHttpClient = CustomHttpClient.createHttpClient();
            mHttpClient.setTimeout(20000);

            RequestParams mRequestParams = new RequestParams();
            mRequestParams.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
            mRequestParams.put("password", StringUtils.nullToEmpty(downloadText).trim());
            mRequestParams.put("message", StringUtils.nullToEmpty(failedPwd).trim());

            DownloadFailureLogResponseHandler mHandler = new DownloadFailureLogResponseHandler(this, downloadText);
            mHttpClient.post(mActivity, mActivity.getString(R.string.fl_u_url), mRequestParams, mHandler);
        } catch (Exception e) {

        }

    }

    /**
     * Moves the saved running-download row after the list changed around downloadCurrPos. An empty
     * list resets the saved values to -1, -1, 5 and clears the failure list. Otherwise rows from
     * downloadCurrPos on are renumbered. A change after the saved row only refreshes the adapter.
     * Else the saved row is clamped to the last index and moved up by one, or tracking is reset
     * when the change is at the saved row itself. The running row's progress is then carried over
     * to the bar of its new row.
     */
    public void updateDownloadProgress(int downloadCurrPos) {
        try {
            HashMap progressInfo = getDownloadPositionInfo();
            int downloadCurrFinished = (Integer) progressInfo.get("download_position_curr_finished");
            int downloadNewPos = (Integer) progressInfo.get("download_new_position_changed");

            if (downloadEntries == null || downloadEntries.isEmpty()) {
                saveDownloadPositions(-1, -1, 5);

                SharedPreferences mSharePrefs = mActivity.getSharedPreferences(AppConstant.sharePrefsDownload, Context.MODE_PRIVATE);
                final Editor mEditor;

                mEditor = mSharePrefs.edit();
                mEditor.putString("download_failure_password", "");
                mEditor.commit();
                return;
            }

            int count = downloadEntries.size();

            DownloadEntity entity;
            for (int i = downloadCurrPos; i < count; i++) {
                entity = (DownloadEntity) downloadEntries.get(i);
                entity.setPosition(i);
                downloadEntries.set(i, entity);
            }

            // A change past the saved row leaves that row's index as it was, so only the adapter
            // is refreshed.
            if (downloadCurrPos > downloadNewPos) {
                if (downloadAdapter != null) {
                    downloadAdapter.notifyDataSetChanged();
                }
                return;
            }

            // Example: a saved row 6 with only five rows left is clamped to 4.
            if (downloadNewPos >= downloadEntries.size()) {
                downloadNewPos = downloadEntries.size() - 1;
            }

            int downloadPrevPos = downloadNewPos - 1;
            String debugMessage = "--> downloadOldPos=" + progressInfo.get("download_old_position_changed") + "|downloadCurrPos=" + downloadNewPos + "|downloadNewPos=" + downloadPrevPos
                    + "|mDownloadListView.getAdapter().getCount()=" + downloadListView.getAdapter().getCount();

            // Equal positions mean the change is at the saved row itself, so tracking ends with
            // -1, -1, 5. Otherwise the row moves up one: saved 4 becomes old 4, new 3.
            if (downloadCurrPos == downloadNewPos) {
                saveDownloadPositions(-1, -1, 5);
            } else {
                saveDownloadPositions(downloadNewPos, downloadPrevPos, downloadCurrFinished);
            }

            if (downloadListView != null && downloadNewPos > -1) {

                downloadListView.setSelection(downloadPrevPos);
                downloadListView.refreshDrawableState();

                downloadListView.invalidate();
                downloadListView.invalidateViews();
                downloadListView.requestLayout();
                downloadListView.requestFocus();

                ProgressBar itemProgress = null;
                // Progress is read from the row at the old index before the refresh below switches
                // the cached views to the new index. Example: when saved row 4 becomes 3, row 4's
                // bar values are copied to row 3's cached bar, and row 4's bar is then zeroed.
                View itemView = getViewByPosition(downloadNewPos, downloadListView);
                if (itemView != null) {
                    itemProgress = (ProgressBar) itemView.findViewById(R.id.download_progress);
                }

                refreshDownloadItemViews();
                if (downloadItemView != null) {
                    if (downloadProgressBar != null) {
                        downloadProgressBar.setProgress(itemProgress != null ? itemProgress.getProgress() : 0);
                        downloadProgressBar.setSecondaryProgress(itemProgress != null ? itemProgress.getSecondaryProgress() : 0);
                        downloadProgressBar.setSelected(true);

                        downloadProgressBar.refreshDrawableState();
                        downloadProgressBar.invalidate();
                        downloadProgressBar.requestLayout();
                        downloadProgressBar.requestFocus();
                    }

                }

                if (itemProgress != null) {
                    itemProgress.setProgress(0);
                    itemProgress.setSecondaryProgress(0);
                }

                if (downloadAdapter != null) {
                    downloadAdapter.notifyDataSetChanged();
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upload version of updateDownloadProgress, with the same clamping, moving and progress
     * hand-over, applied to the upload list, the upload preferences and the cached upload row
     * views.
     */
    public void updateUploadProgress(int uploadCurrPos) {
        try {

            HashMap progressInfo = getUploadPositionInfoMap();
            int uploadCurrFinished = (Integer) progressInfo.get("upload_position_curr_finished");
            int uploadNewPos = (Integer) progressInfo.get("upload_new_position_changed");

            if (uploadEntries == null || uploadEntries.isEmpty()) {
                saveUploadPositions(-1, -1, 5);
                SharedPreferences mSharePrefs = mActivity.getSharedPreferences(AppConstant.sharePrefsUpload, Context.MODE_PRIVATE);
                final Editor mEditor;

                mEditor = mSharePrefs.edit();
                mEditor.putString("upload_failure_password", "");
                mEditor.commit();
                return;
            }

            int count = 0;
            UploadEntity entity;

            if (!uploadEntries.isEmpty() && uploadEntries.size() > 0) {
                count = uploadEntries.size();
                for (int i = uploadCurrPos; i < count; i++) {
                    entity = (UploadEntity) uploadEntries.get(i);
                    entity.setPosition(i);
                    uploadEntries.set(i, entity);
                }
            }


            if (uploadCurrPos > uploadNewPos) {

                if (uploadAdapter != null) {
                    uploadAdapter.notifyDataSetChanged();
                }
                return;
            }

            String message = "--> 11111. uploadOldPos=" + progressInfo.get("upload_old_position_changed") + "|uploadCurrPos=" + uploadNewPos + "|uploadNewPos=" + uploadNewPosition
                    + "|mUploadListView.getAdapter().getCount()=" + uploadListView.getAdapter().getCount();

            if (uploadNewPos >= uploadEntries.size()) {
                uploadNewPos = uploadEntries.size() - 1;
            }

            int uploadPrevPos = uploadNewPos - 1;
            message = "--> 22222. uploadOldPos=" + progressInfo.get("upload_old_position_changed") + "|uploadCurrPos=" + uploadNewPos + "|uploadNewPos=" + uploadPrevPos
                    + "|mUploadListView.getAdapter().getCount()=" + uploadListView.getAdapter().getCount();

            if (uploadCurrPos == uploadNewPos) {
                saveUploadPositions(-1, -1, 5);
            } else {
                saveUploadPositions(uploadNewPos, uploadPrevPos, uploadCurrFinished);
            }

            if (uploadListView != null && uploadNewPos > -1) {
                uploadListView.setSelection(uploadPrevPos);
                uploadListView.refreshDrawableState();

                uploadListView.invalidate();
                uploadListView.invalidateViews();
                uploadListView.requestLayout();
                uploadListView.requestFocus();

                ProgressBar itemProgress = null;
                View itemView = getViewByPosition(uploadNewPos, uploadListView);
                if (itemView != null) {
                    itemProgress = (ProgressBar) itemView.findViewById(R.id.upload_result_progress);
                }

                refreshUploadItemViews();
                if (uploadItemView != null) {
                    if (uploadProgressBar != null) {
                        uploadProgressBar.setProgress(itemProgress != null ? itemProgress.getProgress() : 0);
                        uploadProgressBar.setSecondaryProgress(itemProgress != null ? itemProgress.getSecondaryProgress() : 0);
                        uploadProgressBar.setSelected(true);

                        uploadProgressBar.refreshDrawableState();
                        uploadProgressBar.invalidate();
                        uploadProgressBar.requestLayout();
                        uploadProgressBar.requestFocus();
                    }

                }

                if (itemProgress != null) {
                    itemProgress.setProgress(0);
                    itemProgress.setSecondaryProgress(0);
                }

                if (uploadAdapter != null) {
                    uploadAdapter.notifyDataSetChanged();
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Download version of resumeUpload. Under the fragment lock it finds the last download with
     * status -1. If the network is up and no download is marked running, it sends status 0, saves
     * the positions with finished 0, appends the title to the download failure list and calls
     * downloadAsync. Offline with a pending row, it shows a toast and resets the task's progress
     * UI.
     */
    public static void startDownloadIfNeeded(FolderFragment fragment) {
        synchronized (fragment) {

            try {

                String[] tmp = fragment.findLastDownloadPending();
                int pos = Integer.parseInt(tmp[0]);

                HashMap progressInfo = fragment.getDownloadPositionInfo();
                int downloadCurrFinished = (Integer) progressInfo.get("download_position_curr_finished");
                if ((NetworkDetected.networkAvailable(fragment.mActivity) && NetworkDetected.isConnectedOrConnecting(fragment.mActivity))
                        || pos <= -1) {
                    if ((downloadCurrFinished == -1 || downloadCurrFinished == 5) && pos > -1) {
                        int downloadNewPos = (Integer) progressInfo.get("download_new_position_changed");
                        fragment.sendDownloadStatusMessage(0, pos);
                        fragment.saveDownloadPositionsAndFailure(downloadNewPos, pos, 0, tmp[1]);
                        fragment.downloadAsync(pos);
                    }

                } else {
                    MyToast.showToast(fragment.mActivity, fragment.mActivity.getString(2131493281), Toast.LENGTH_LONG);
                    if (fragment.downloadListener != null) {
                        fragment.downloadListener.resetProgressUi();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same order as uploadAsync: cache the saved row's views, then post DownloadPositionRunnable
     * for downloadCurrPos to the UI thread.
     */
    public void downloadAsync(int downloadCurrPos) {

        refreshDownloadItemViews();
        mActivity.runOnUiThread(new DownloadPositionRunnable(this, downloadCurrPos));

    }

    /**
     * Removes the entry by replacing "password," with nothing, so taking a out of ",a,b," leaves
     * ",b,".
     */
    public static void removeUploadFailurePassword(FolderFragment fragment, String password) {
        SharedPreferences mSharePrefs = fragment.mActivity.getSharedPreferences(AppConstant.sharePrefsUpload, Context.MODE_PRIVATE);

        final Editor mEditor;

        String value = mSharePrefs.getString("upload_failure_password", "");
        value = StringUtils.nullToEmpty(value);

        value = StringUtils.replaceAll(value, password + ",", "");

        mEditor = mSharePrefs.edit();

        mEditor.putString("upload_failure_password", value);
        mEditor.commit();
    }

    /**
     * Download version of removeUploadFailurePassword, working on download_failure_password.
     */
    public static void removeDownloadFailurePassword(FolderFragment fragment, String password) {
        SharedPreferences mSharePrefs = fragment.mActivity.getSharedPreferences(AppConstant.sharePrefsDownload, Context.MODE_PRIVATE);

        final Editor mEditor;

        String value = mSharePrefs.getString("download_failure_password", "");
        value = StringUtils.nullToEmpty(value);

        value = StringUtils.replaceAll(value, password + ",", "");

        mEditor = mSharePrefs.edit();

        mEditor.putString("download_failure_password", value);
        mEditor.commit();
    }


    /**
     * Returns {index, title} as strings for the last download row with status -1, scanning from
     * the end, or {"-1", ""} when there is none. Example: statuses 5, -1, -1, 5 give index "2".
     * startDownloadIfNeeded parses the index back with Integer.parseInt.
     */
    public final String[] findLastDownloadPending() {
        String[] result = {"-1", ""};

        try {
            if (downloadEntries == null || downloadEntries.isEmpty() || downloadEntries.size() == 0) {
                return result;
            }

            int pos = downloadEntries.size() - 1;

            DownloadEntity entity = (DownloadEntity) downloadEntries.get(pos);
            while (pos >= 0 && entity != null) {

                if (entity.getDownloadStatus() == -1) {
                    result[0] = pos + "";
                    result[1] = entity.getTitleItem();
                    return result;
                }

                pos = pos - 1;
                if (pos >= 0)
                    entity = (DownloadEntity) downloadEntries.get(pos);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Upload version of findLastDownloadPending; resumeUpload parses its index the same way.
     */
    public final String[] findLastUploadPending() {
        String[] result = {"-1", ""};

        try {
            if (uploadEntries == null || uploadEntries.isEmpty() || uploadEntries.size() == 0) {
                return result;
            }

            int pos = uploadEntries.size() - 1;

            UploadEntity entity = (UploadEntity) uploadEntries.get(pos);
            while (pos >= 0 && entity != null) {
                try {
                    if (entity.getUploadStatus() == -1) {
                        result[0] = pos + "";
                        result[1] = entity.getTitleItem();
                        return result;
                    }

                    pos = pos - 1;
                    if (pos >= 0)
                        entity = (UploadEntity) uploadEntries.get(pos);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Writes the three upload positions and appends failedPwd to the failure list in one commit,
     * so both are stored together. An empty list starts as ",", so "a" gives ",a,".
     */
    public final void saveUploadPositionsAndFailure(int oldPosition, int newPosition, int finished, String failedPwd) {
        SharedPreferences mSharePrefs = mActivity.getSharedPreferences(AppConstant.sharePrefsUpload, Context.MODE_PRIVATE);
        final Editor mEditor;

        String value = mSharePrefs.getString("upload_failure_password", "");

        if (StringUtils.isEmptyOrNull(value)) {
            value = ",";
        }

        mEditor = mSharePrefs.edit();
        mEditor.putInt("upload_old_position_changed", oldPosition);
        mEditor.putInt("upload_new_position_changed", newPosition);
        mEditor.putInt("upload_position_curr_finished", finished);

        value = value + failedPwd + ",";

        mEditor.putString("upload_failure_password", value);
        mEditor.commit();
    }

    /**
     * Download version of saveUploadPositionsAndFailure, writing the download keys and
     * download_failure_password in one commit.
     */
    public final void saveDownloadPositionsAndFailure(int oldPosition, int newPosition, int finished, String failedPwd) {
        SharedPreferences mSharePrefs = mActivity.getSharedPreferences(AppConstant.sharePrefsDownload, Context.MODE_PRIVATE);
        final Editor mEditor;

        String value = mSharePrefs.getString("download_failure_password", "");

        if (StringUtils.isEmptyOrNull(value)) {
            value = ",";
        }

        mEditor = mSharePrefs.edit();
        mEditor.putInt("download_old_position_changed", oldPosition);
        mEditor.putInt("download_new_position_changed", newPosition);
        mEditor.putInt("download_position_curr_finished", finished);

        value = value + failedPwd + ",";

        mEditor.putString("download_failure_password", value);
        mEditor.commit();
    }

    /**
     * The static methods from here to the end let the listener and handler classes reach this
     * fragment's helpers and fields through a FolderFragment argument. Each one only returns a
     * field or calls the matching instance method.
     */
    public static void accessOpenDownloadHistoryDb(FolderFragment fragment) {
        fragment.openDownloadHistoryDb();
    }

    public static void accessCloseDownloadHistoryDb(FolderFragment fragment) {
        fragment.closeDownloadHistoryDb();
    }

    public static UploadHistoryDBAdapter accessUploadHistoryDb(FolderFragment fragment) {
        return fragment.uploadHistoryDb;
    }

    public static void accessCreateUploadHistoryDb(FolderFragment fragment) {
        fragment.createUploadHistoryDb();
    }

    public static void accessOpenUploadHistoryDb(FolderFragment fragment) {
        fragment.openUploadHistoryDb();
    }

    public static void accessCloseUploadHistoryDb(FolderFragment fragment) {
        fragment.closeUploadHistoryDb();
    }

    public static RelativeLayout accessDownloadRowLayout(FolderFragment fragment) {
        return fragment.downloadRowLayout;
    }

    public static ImageView accessDownloadStatusIconOne(FolderFragment fragment) {
        return fragment.downloadStatusIconOne;
    }

    public static int accessRequestCodeIdentifier(FolderFragment fragment) {
        return fragment.requestCodeIdentifier;
    }

    public static RelativeLayout accessUploadRowLayout(FolderFragment fragment) {
        return fragment.uploadRowLayout;
    }

    public static ImageView accessUploadStatusIconOne(FolderFragment fragment) {
        return fragment.uploadStatusIconOne;
    }

    public static boolean accessUploadFlag(FolderFragment fragment) {
        return fragment.uploadFlag;
    }

    public static UploadFileHistoryDBAdapter accessUploadFileHistoryDb(FolderFragment fragment) {
        return fragment.uploadFileHistoryDb;
    }

    public static int accessSelectedPosition(FolderFragment fragment) {
        return fragment.selectedPosition;
    }

    /**
     * Returns the value it stored, so a caller can set and use it in one expression.
     */
    public static int accessSetSelectedPosition(FolderFragment fragment, int position) {
        fragment.selectedPosition = position;
        return position;
    }

    public static ListView accessUploadListView(FolderFragment fragment) {
        return fragment.uploadListView;
    }

    public static ProgressBar accessDialogProgressBar(FolderFragment fragment) {
        return fragment.dialogProgressBar;
    }

    public static int accessTabType(FolderFragment fragment) {
        return fragment.tabType;
    }

    public static TextView accessDialogTextView(FolderFragment fragment) {
        return fragment.dialogTextView;
    }

    public static Dialog accessProgressDialog(FolderFragment fragment) {
        return fragment.progressDialog;
    }

    public static HashMap accessUploadPositionInfo(FolderFragment fragment) {
        return fragment.getUploadPositionInfoMap();
    }

    public static void accessSaveUploadPositions(FolderFragment fragment, int oldPosition, int newPosition, int finished) {
        fragment.saveUploadPositions(oldPosition, newPosition, finished);
    }

    public static UploadTask accessUploadListener(FolderFragment fragment) {
        return fragment.uploadListener;
    }

    public static DownloadTask accessDownloadListener(FolderFragment fragment) {
        return fragment.downloadListener;
    }

    public static void accessSaveDownloadPositions(FolderFragment fragment, int oldPosition, int newPosition, int finished) {
        fragment.saveDownloadPositions(oldPosition, newPosition, finished);
    }

    public static DownloadHistoryDBAdapter accessDownloadHistoryDb(FolderFragment fragment) {
        return fragment.downloadHistoryDb;
    }

    public static void accessCreateDownloadHistoryDb(FolderFragment fragment) {
        fragment.createDownloadHistoryDb();
    }

}
