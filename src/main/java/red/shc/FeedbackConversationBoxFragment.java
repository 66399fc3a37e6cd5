/*
 * Drives a feedback conversation screen: it inflates its view once and reuses it, wires listeners,
 * reads the conversation id, and posts text messages or image uploads through AsyncHttpClient with
 * response handlers that are handed this fragment. The entities list backs the adapter; helpers
 * append new items under a per-day marker, flag items for resending, and match items by id.
 * Gallery results and onUpdate intents build an entity stamped with Tokyo time and pass it to
 * uploadEntity or FeedbackUploadTask, with a progress dialog shown and dismissed around uploads. A
 * shared-preference flag is true while the screen is resumed and false after it is destroyed.
 */
package red.shc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.ImageHelper;
import brirolix.grasys.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import red.shc.adapter.FeedbackConversationAdapter;
import red.shc.model.AlbumEntity;
import red.shc.model.FeedbackConversationEntity;

import unnamed.FeedbackDialogCancelListener;
import unnamed.FeedbackHandler;
import unnamed.FeedbackUploadTask;
import unnamed.FetchResponseHandler;
import unnamed.PhotoClickListener;
import unnamed.LastItemListener;
import unnamed.RefreshListener;
import unnamed.SendClickListener;
import unnamed.SendResponseHandler;
import unnamed.CameraClickListener;
import unnamed.TouchListener;
import unnamed.UploadResponseHandler;
import unnamed.UpdateRunnable;

public class FeedbackConversationBoxFragment extends BaseFragment {

    public View mView = null;
    public TextView sendLabel, titleView;
    public ImageView cameraButton;
    public ImageView photoButton;
    public EditText messageInput;
    public ProgressDialog progressDialog;
    /**
     * Stays "0" until initComponents finds a "feedbackId" extra or a badge update in onUpdate
     * supplies one; entities built from the gallery use it as their room.
     */
    public String feedbackId = "0";
    public ListView listView;
    public PullToRefreshListView refreshListView;
    public static final int DEFAULT_POSITION = 0;

    /**
     * Backs the adapter; each change made here is followed by notifyDataSetChanged whenever an
     * adapter exists.
     */
    public ArrayList<FeedbackConversationEntity> entities = new ArrayList<FeedbackConversationEntity>();

    /**
     * Matches by _id, ignoring case. A null id on the probe becomes "", so it then matches only an
     * entry whose id is also empty. A null or empty list, or any exception (such as a null
     * entity), gives false.
     */
    public static boolean containsEntity(FeedbackConversationBoxFragment boxFragment, FeedbackConversationEntity entity) {
        try {
            if (boxFragment.entities != null && boxFragment.entities.size() > 0) {
                boolean isContainsEntity = false;
                String key = StringUtils.nullToEmpty(entity.get_id());
                for (int i = 0, limit = boxFragment.entities.size(); i < limit; i++) {
                    FeedbackConversationEntity entityGot = boxFragment.entities.get(i);
                    if (entityGot != null) {
                        if (key.equalsIgnoreCase(entityGot.get_id())) {
                            isContainsEntity = true;
                            break;
                        }
                    }
                }
                return isContainsEntity;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static void sendMessage(FeedbackConversationBoxFragment fragment, final FeedbackConversationEntity entity) {
        // Locks on the fragment, the same monitor uploadEntity holds, so request setup from the
        // two paths never interleaves; the post is asynchronous, so its response can arrive after
        // the lock is released.
        synchronized (fragment) {
            try {
                String messageContent = StringUtils.nullToEmpty(entity.getMessage());
                // Blank messages are dropped silently and no request is sent.
                if (StringUtils.isEmptyOrNull(messageContent)) {
                    return;
                }
                // Tells the response handler whether markResending already flagged this entity.
                boolean isResend = "true".equalsIgnoreCase(entity.getResending()) ? true : false;

                AsyncHttpClient client = CustomHttpClient.createHttpClient();
                // Timeout in milliseconds, i.e. 20 seconds.
                client.setTimeout(20000);
                RequestParams params = new RequestParams();
                params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
                params.put("content", messageContent);
                // The conversation is chosen by the entity's room, not by the fragment's
                // feedbackId field.
                String feedbackId = entity.getRoom();
                params.put("feedback_id", feedbackId);
                client.post(fragment.mActivity, fragment.mActivity.getString(R.string.api_send_conversation_message), params, new SendResponseHandler(fragment, isResend, messageContent, entity));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Compares calendar days: both creation times go through DateUtils' conversion to local time
     * and are cut to yyyy-MM-dd. Returns the first index whose day equals the entity's day, or -1
     * for null or empty input or for any conversion error. For two items created at different
     * hours of the same local day, the result is the index of the earlier-listed one.
     */
    public final int findSameDayIndex(final FeedbackConversationEntity entity, final ArrayList<FeedbackConversationEntity> tempList) {
        int index = -1;
        if (entity != null && tempList != null && tempList.size() >= 1) {
            try {
                String s = StringUtils.nullToEmpty(DateUtils.convertJapanTimestampToLocal(entity.getTimeCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                for (int i = 0, limit = tempList.size(); i < limit; i++) {
                    FeedbackConversationEntity tempEntity = tempList.get(i);
                    String d = DateUtils.convertJapanTimestampToLocal(tempEntity.getTimeCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                    if (s.equalsIgnoreCase(d)) {
                        index = i;
                        break;
                    }
                }
            } catch (Exception ex) {

            }

        }
        return index;
    }


    public void updateOnUiThread(final FeedbackConversationEntity entity) {
        // Entity updates go through the UI thread because the list view and adapter are touched
        // there.
        mActivity.runOnUiThread(new UpdateRunnable(this, entity));
    }

    /**
     * Sets resending to "true" on the entity itself, puts it back at its index and refreshes the
     * list; without an adapter or with an empty list nothing changes.
     */
    public static void markResending(FeedbackConversationBoxFragment fragment, FeedbackConversationEntity entity) {
        if (entity != null) {
            try {
                if (fragment.adapter != null) {
                    if (fragment.entities != null && fragment.entities.size() > 0) {
                        int index = fragment.entities.indexOf(entity);
                        entity.setResending("true");
                        fragment.entities.set(index, entity);
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception ignore) {

            }

        }
    }

    /**
     * Uses the same "resend_pls" state that addEntity gives new local items; only an entity
     * actually found in the list (index > -1) is updated.
     */
    public void markResendFailed(FeedbackConversationEntity entity) {
        if (entity != null) {
            try {
                if (adapter != null) {
                    if (entities != null && entities.size() > 0) {
                        int index = entities.indexOf(entity);
                        if (index > -1) {
                            entity.setResending("resend_pls");
                            entities.set(index, entity);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    public FeedbackConversationAdapter adapter;

    /**
     * Asks the server for one conversation by id; the reply goes to FetchResponseHandler together
     * with the id that was requested.
     */
    public final void fetchFeedback(String feedbackId) {
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20000);
            RequestParams params = new RequestParams();
            params.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
            params.put("id", feedbackId);
            client.get(mActivity, mActivity.getString(R.string.api_wiev_user_post), params, new FetchResponseHandler(this, feedbackId));
        } catch (Exception ex) {

        }
    }

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column; any exception,
     * such as a null or empty cursor, gives null.
     */
    public String getImagePathFromUri(Uri selectedImage) {
        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = mActivity.getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            return cursor.getString(columnIndex);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String imagePath = null;
        //CUSTOMIZED GALLERY CALLBACK
        if (resultCode == Activity.RESULT_OK) {
            try {
                // Only a successful gallery pick that carries a Uri is handled; other request
                // codes and cancelled results are ignored.
                if (requestCode == AppConstant.SELECT_IMAGE_REQUEST_CODE && data != null && data.getData() != null) {
                    imagePath = getImagePathFromUri(data.getData());
                    // Creation time is taken in Tokyo time with the Japan locale, the same clock
                    // addEntity uses.
                    long timestamp = DateUtils.getTodayTimeLongSeconds("yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);
                    // The entity gets the placeholder id "0" and the "unsent" state, and the image
                    // path is stored as its message, which uploadEntity later opens as a file.
                    String _id = "0";
                    FeedbackConversationEntity entity = new FeedbackConversationEntity(_id, StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()), imagePath, FeedbackConversationEntity.IMG_CONTENT, feedbackId, timestamp, "unsent");
                    uploadEntity(entity);
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Appends a local item at the end of the list, together with a day marker when its day is not
     * yet in the list, then scrolls to the newest row.
     */
    public void addEntity(String urlOrLocalPath, int contentType, String feedbackId) {
        try {
            /*
            * _id* ,
				uiid* ,
				message* ,
				type* ,
				room* ,
				time_created* ,
                resending*
				* */
            String _id = StringUtils.randNumberStringNotStartWithsZero(10);
            ArrayList<FeedbackConversationEntity> tempList = new ArrayList<FeedbackConversationEntity>();
            long timestamp = DateUtils.getTodayTimeLongSeconds("yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);
            String uiid = "0";
            FeedbackConversationEntity entity1 = new FeedbackConversationEntity(_id, uiid, urlOrLocalPath, contentType, feedbackId, timestamp, "resend_pls");
            tempList.add(entity1);
            // Formatting with only yyyy-MM-dd gives the marker a day-level timestamp.
            long timestampFake = DateUtils.getTodayTimeLongSeconds("yyyy-MM-dd", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);

            //CREATE FAKE ITEM TO SCROLL
            FeedbackConversationEntity fakeEntity = new FeedbackConversationEntity(_id, uiid + "NEWGROUP", urlOrLocalPath, contentType, feedbackId, timestampFake, "");
            tempList.add(0, fakeEntity);

            // tempList is [marker, item], so sameDayIndex is 0 whenever the marker's date
            // converts. If entities already holds an item from that day, the marker is removed, so
            // each day gets one header. For example, a second message on the same day leaves
            // tempList as [item] only.
            int sameDayIndex = findSameDayIndex(fakeEntity, tempList);
            int sameDayIndex2 = findSameDayIndex(fakeEntity, entities);
            if (sameDayIndex > -1 && sameDayIndex2 > -1) {
                tempList.remove(sameDayIndex);
            }

            // Both branches append at the end of the list.
            if (entities.size() > 0) {
                entities.addAll(entities.size(), tempList);
            } else {
                entities.addAll(tempList);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (adapter != null && adapter.getCount() > 0) {
                // Stacking from the bottom and selecting position getCount, one past the last row,
                // keeps the newest item in view.
                listView.setStackFromBottom(true);
                listView.setSelection(adapter.getCount());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
        }
    }

    /**
     * Passed to the ResolveDnsCheck thread started in onCreateView.
     */
    public Handler mHandler = new FeedbackHandler(this);

    /**
     * Writes key_is_initialized in the keys_id_app preferences; commit writes synchronously.
     */
    public final void saveBooleanPref(boolean key) {
        try {
            SharedPreferences settings = mActivity.getSharedPreferences(getString(R.string.keys_id_app), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(getString(R.string.key_is_initialized), key);
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void initComponents() {
        try {
            titleView = (TextView) mView.findViewById(R.id.title_view_id);
            sendLabel = (TextView) mView.findViewById(R.id.send_label);
            messageInput = (EditText) mView.findViewById(R.id.message_input);
            cameraButton = (ImageView) mView.findViewById(R.id.camera_button);
            photoButton = (ImageView) mView.findViewById(R.id.photo_button);

            messageInput.setFocusable(true);
            // Focus goes to the message box as soon as the view is built.
            messageInput.requestFocus();
            refreshListView = (PullToRefreshListView) mView.findViewById(red.shc.R.id.pull_refresh_list);
            if (refreshListView != null) {
                refreshListView.setOnRefreshListener(new RefreshListener(this));

                refreshListView.setOnLastItemVisibleListener(new LastItemListener(this));

                listView = refreshListView.getRefreshableView();
            }

            // Arguments take priority; otherwise the activity intent's extras are used; otherwise
            // null, and feedbackId keeps its current value.
            Bundle bundle = this.getArguments() != null ? this.getArguments() : mActivity.getIntent() != null ? mActivity.getIntent().getExtras() != null ? mActivity.getIntent().getExtras() : null : null;
            if (bundle != null) {
                if (bundle.containsKey("feedbackId")) {
                    feedbackId = bundle.getString("feedbackId");
                }
            }

            titleView.setText(mActivity.getString(R.string.submit_feedback));
        } catch (Exception ex) {
        }
    }


    /**
     * Synchronized on this fragment, the same monitor sendMessage locks. When album images are
     * attached, every existing file is added as attach[], and a single missing file aborts the
     * whole upload without any request. Without album images, the message itself is used as the
     * file path.
     */
    public final synchronized void uploadEntity(FeedbackConversationEntity entity) {
        try {
            String message = entity.getMessage();
            message = StringUtils.nullToEmpty(message);
            ArrayList<AlbumEntity> entities = entity.getmSelectedImagesEntity();

            boolean isResend = "true".equalsIgnoreCase(entity.getResending()) ? true : false;

            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20000);
            RequestParams params = new RequestParams();

            params.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
            params.put("feedback_id", entity.getRoom());

            // The text content is sent empty; the server receives only the attachments.
            params.put("content", "");
            if (entities != null && !entities.isEmpty()) {
                //WE CHECK IF #FILE EXIST
                for (int i = 0, size = entities.size(); i < size; i++) {
                    AlbumEntity albumEntity = entities.get(i);
                    if (albumEntity != null) {
                        if (!StringUtils.isEmptyOrNull(albumEntity.getPhotoPath())) {
                            File file = new File(albumEntity.getPhotoPath());
                            if (file.exists()) {
                                //PUT FILE TO WITHIN THIS REQUEST
                                params.put("attach[]", file, ImageHelper.getMimeType(albumEntity.getPhotoPath()));
                            } else {
                                // Stops the whole upload before any request is sent.
                                return;
                            }
                        }
                    }
                }
            } else {
                File file = new File(message);
                // An empty message gives File(""), which does not exist, so nothing is sent.
                if (!StringUtils.isEmptyOrNull(message) || file.exists()) {
                    params.put("attach[]", file, ImageHelper.getMimeType(message));
                } else {
                    return;
                }
            }
            // The message and isResend go with the entity to UploadResponseHandler.
            client.post(mActivity, mActivity.getString(R.string.api_send_conversation_message), params, new UploadResponseHandler(this, isResend, message, entity));
        } catch (Exception ignore) {
        }
    }

    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            mActivity.setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);
            mActivity.setmCurrentTab("tab_my_option_identifier");
            // The view is built once and kept in mView. On later calls it is detached from its old
            // parent first, because a View can have only one parent and adding it again while
            // still attached would throw.
            if (mView == null) {
                mView = inflateView(inflater, container);

                initComponents();
                if (sendLabel != null) {
                    sendLabel.setOnTouchListener(new TouchListener(this));
                }

                //INIT CLICK BUTTON
                if (photoButton != null)
                    photoButton.setOnClickListener(new PhotoClickListener(this));
                if (sendLabel != null)
                    sendLabel.setOnClickListener(new SendClickListener(this));
                if (cameraButton != null)
                    cameraButton.setOnClickListener(new CameraClickListener(this));

                // A background check is started and given mHandler to report back through.
                new ResolveDnsCheck(this, mHandler).start();
            } else {
                try {
                    if (mView.getParent() != null) {
                        ViewGroup parent = (ViewGroup) mView.getParent();
                        parent.removeView(mView);
                    }
                } catch (Exception ignore) {
                }
            }
            return mView;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the screen as shown and makes the hidden badge count visible while it is resumed.
        saveBooleanPref(true);
        if (mActivity != null) {
            mActivity.setHiddenBadgeCount(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the flag and hides the badge count when the fragment is gone.
        saveBooleanPref(false);
        if (mActivity != null) {
            mActivity.setHiddenBadgeCount(View.GONE);
        }
    }

    @Override
    public void onUpdate(String data, Intent intent) {
        super.onUpdate(data, intent);

        /*
        * return list of url/local path to upload to server
        * */
        if (intent != null) {
            try {
                // A null action throws here and is swallowed by the catch, so such intents are
                // ignored.
                if (intent.getAction().equals("com.tokyo.okazu.RETURN.PHOTO.SELECTED.LIST.ACTION")) {
                    if (intent.hasExtra("request_select_image_identifier")) {
                        int requestCode = intent.getIntExtra("request_select_image_identifier", -1);
                        if (requestCode == AppConstant.REQUEST_SELECT_IMG_FROM_FEEDBACK_BOX) {
                            ArrayList<AlbumEntity> mSelectedImagesEntity = intent.getParcelableArrayListExtra(mActivity.getString(R.string.key_image_name_to_upload_identifier));
                            if (mSelectedImagesEntity != null && !mSelectedImagesEntity.isEmpty()) {
                                // Each path is prefixed with "|", so images a and b give "|a|b".
                                // The list itself is attached to the entity, and uploadEntity
                                // reads the files from that list rather than from this string.
                                String photoPaths = "";
                                for (AlbumEntity albumEntity : mSelectedImagesEntity) {
                                    if (albumEntity != null) {
                                        photoPaths += "|" + albumEntity.getPhotoPath();
                                    }
                                }
                                long timestamp = DateUtils.getTodayTimeLongSeconds("yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);
                                String _id = "0";
                                FeedbackConversationEntity entity = new FeedbackConversationEntity(_id, StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()), photoPaths, FeedbackConversationEntity.IMG_CONTENT, feedbackId, timestamp, "unsent");
                                entity.setmSelectedImagesEntity(mSelectedImagesEntity);
                                // Runs the upload of this single entity through
                                // FeedbackUploadTask.
                                new FeedbackUploadTask(this, null).execute(new FeedbackConversationEntity[]{entity});
                            }
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onUpdate(BaseFragment fragment, Intent intent) {
        super.onUpdate(fragment, intent);

        if (intent != null) {
            try {
                if (intent.getAction().equals("red.shc.UPDATE.BADGE.COUNT.ACTION")) {
                    // Only a non-empty feedback id switches the conversation and fetches it again.
                    if (!StringUtils.isEmptyOrNull(intent.getStringExtra(mActivity.getString(R.string.feedback_id)))) {
                        feedbackId = intent.getStringExtra(mActivity.getString(R.string.feedback_id));
                        fetchFeedback(feedbackId);
                    }
                }
            } catch (Exception ex) {

            }
        }
    }


    public void popUpload() {
        if (progressDialog != null) {
            // Resetting to 0 first means a dialog that is shown again does not start from the last
            // value.
            progressDialog.setProgress(0);
            progressDialog.dismiss();
        }
    }

    public void uploadDialog(){
        try{
            // A new dialog is created on each call and replaces the field, so popUpload closes
            // only the most recent one.
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage(mActivity.getString(R.string.uploading_image));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Back cannot dismiss it, so popUpload must be called to close it.
            progressDialog.setCancelable(false);
            progressDialog.setOnCancelListener(new FeedbackDialogCancelListener(this));
            progressDialog.show();
        }catch (Exception ignore){}
    }

}
