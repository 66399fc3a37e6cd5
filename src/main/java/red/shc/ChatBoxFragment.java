/*
 * Runs the chat screen for one room, whose name comes from the fragment arguments or the activity
 * intent under "folderName". On first view creation it inflates the layout, binds its widgets and
 * listeners, creates the local history adapter and shows the stored messages for the room. If the
 * room has none, it sends a message to mHandler. Outgoing text is stored locally first and posted
 * later, while images go up as multipart uploads. messageList and messageAdapter are shared by all
 * these paths. historyDb is opened before each database use and closed in a finally block
 * afterwards. A refresh timer runs from onResume until onStop.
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
import android.os.Message;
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
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

import red.shc.adapter.MessageAdapter;
import red.shc.cache.ChatHistoryDBAdapter;
import red.shc.model.AlbumEntity;
import red.shc.model.MessageEntity;

import unnamed.AttachClickListener;
import unnamed.ChatHandler;
import unnamed.ChatHistoryResponseHandler;
import unnamed.ImageUploadResponseHandler;
import unnamed.LastItemVisibleListener;
import unnamed.MessageIdResponseHandler;
import unnamed.MessageSendResponseHandler;
import unnamed.PhotoUploadTask;
import unnamed.RefreshTimerTask;
import unnamed.SendClickListener;
import unnamed.SendTouchListener;
import unnamed.ShowMessagesRunnable;
import unnamed.UploadCallback3;
import unnamed.UploadCancelListener;

public class ChatBoxFragment extends BaseFragment {
	public static final int defaultIndex = 0;

	public View mView;

	/**
	 * The handler is built with this fragment, so messages sent to it, such as the empty-history
	 * signal from loadHistoryAndShow, reach code holding the fragment.
	 */
	public Handler mHandler = new ChatHandler(this);

	public MessageAdapter messageAdapter;

	public EditText messageInput;

	/**
	 * Raw list of MessageEntity items; indexOfByTime, containsMessage and the DB loader cast or
	 * fill it on that basis, so only MessageEntity objects may be added.
	 */
	public ArrayList messageList = new ArrayList();

	public TextView sendView;

	public ImageView attachButton;

	public TextView titleText;

	public String folderName;
	public PullToRefreshListView pullToRefreshListView;
	public ListView listView;

	public boolean isLoading = false;

	public boolean isPaused = false;

	/**
	 * Created lazily by startRefreshTimer and set back to null by stopRefreshTimer, so each resume
	 * after a stop gets a new Timer.
	 */
	public Timer refreshTimer;

	public RefreshTimerTask refreshTask;

	public ProgressDialog progressDialog;

	/**
	 * Holds the cursor of the last query run by loadMessagesFromDb.
	 */
	public Cursor historyCursor;

	/**
	 * Local history database
	 */
	public ChatHistoryDBAdapter historyDb = null;

	/**
	 * The static helpers below take the fragment as their first argument and read or write its
	 * fields, or call its instance methods, on its behalf.
	 */
	public static MessageAdapter accessMessageAdapter(ChatBoxFragment fragment) {
		return fragment.messageAdapter;
	}

	public static MessageAdapter assignMessageAdapter(ChatBoxFragment fragment, MessageAdapter adapter) {
		fragment.messageAdapter = adapter;
		return adapter;
	}

	public static ListView accessListView(ChatBoxFragment fragment) {
		return fragment.listView;
	}

	public static int findIndexByTime(ChatBoxFragment fragment, MessageEntity entity, ArrayList candidates) {
		return fragment.indexOfByTime(entity, candidates);
	}

	/**
	 * Mark message as resending.
	 * 
	 * @param fragment
	 * @param entity
	 */
	public static void markAsResending(ChatBoxFragment fragment, MessageEntity entity) {
		// A null entity is ignored without touching the list or the adapter.
		if (entity == null) {
			return;
		}

		try {
			if (fragment.messageAdapter != null) {
				if (fragment.messageList != null && fragment.messageList.size() > 0) {
					// List lookup uses MessageEntity.equals, so the entity must be the same one,
					// or an equal one, to the entry held in messageList.
					final int index = fragment.messageList.indexOf(entity);
					// The resending flag holds string states: "true" here, "resend_pls" in
					// markResendPending and addLocalMessage, "unsent" for new image messages, and
					// "" for the date-group entry.
					entity.setResending("true");
					fragment.messageList.set(index, entity);
					fragment.messageAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Post the id of a message to the server.
	 * 
	 * @param fragment
	 * @param entity
	 * @param position
	 */
	public static void postMessageId(ChatBoxFragment fragment, MessageEntity entity, int position) {
		if (entity == null) {
			return;
		}

		try {
			// Only entities with non-blank message text are posted; a blank message sends nothing.
			if (!StringUtils.isEmptyOrNull(StringUtils.nullToEmpty(entity.getMessage()))) {
				final AsyncHttpClient asyncHttpClient = CustomHttpClient
						.createHttpClient();
				asyncHttpClient.setTimeout(20000);
				RequestParams params = new RequestParams();
				// Each request identifies the device by its IMEI, with null turned into an empty
				// string.
				params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
				params.put("id", entity.get_id());
				// The URL comes from a string resource, and the handler gets the entity and its
				// list position to act on the reply.
				asyncHttpClient.post(fragment.mActivity,
						fragment.getString(2131493071), params,
						new MessageIdResponseHandler(fragment, entity, position));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Send text message to server.
	 * 
	 * @param fragment
	 * @param entity
	 */
	public static void sendMessage(ChatBoxFragment fragment, MessageEntity entity) {
		try {
			// A null entity makes getMessage throw, and the catch below ends the call without
			// posting.
			final String message = StringUtils.nullToEmpty(entity.getMessage());
			if (!StringUtils.isEmptyOrNull(message)) {
				// Read before posting so the response handler knows whether this send was a retry
				// (flag "true", compared ignoring case).
				final boolean isResending = "true"
						.equalsIgnoreCase(entity.getResending());
				final AsyncHttpClient asyncHttpClient = CustomHttpClient
						.createHttpClient();
				asyncHttpClient.setTimeout(20000);
				RequestParams params = new RequestParams();
				params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
				// The message text, room and user name travel as the "messager", "roomname" and
				// "chatname" form fields.
				params.put("messager", message);
				params.put("roomname", entity.getRoom());
				params.put("chatname", entity.getUser());
				asyncHttpClient.post(fragment.mActivity,
						fragment.getString(2131493429), params,
						new MessageSendResponseHandler(fragment, isResending, message, entity));
			}
		} catch (Exception e) {
		}
	}

	public TextView getmTxtPasswordHeader() {
		return titleText;
	}

	public void setmTxtPasswordHeader(TextView titleText) {
		this.titleText = titleText;
	}

	/**
	 * Pairs with openHistoryDb; the DB methods here open before use and call this in finally, so
	 * no connection stays open between calls.
	 */
	public final void closeHistoryDb() {
		try {
			if (historyDb != null) {
				historyDb.close();
			}
		} catch (Exception e) {
		}
	}

	public final int indexOfByTime(MessageEntity entity, ArrayList candidates) {
		// A null entity, a null list or an empty list yields -1 without scanning.
		if (entity == null || candidates == null || candidates.size() < 1) {
			return -1;
		}

		try {
			final int len = candidates.size();
			for (int i = 0; i < len; i++) {
				MessageEntity en = (MessageEntity) candidates.get(i);
				// Matches by timeCreated ignoring case and returns the first hit. If the entity's
				// timeCreated is null, the call throws, the catch swallows it and -1 is returned.
				if (entity.getTimeCreated().equalsIgnoreCase(en.getTimeCreated())) {
					return i;
				}
			}
		} catch (Exception e) {
		}

		return -1;
	}

	/**
	 * Get component instances.
	 */
	public void initComponents() {
		// Every widget lookup and listener setup shares one try, so a failure part-way leaves the
		// later fields unset.
		try {

			titleText = (TextView) mView.findViewById(R.id.txt_folder_header);

			sendView = (TextView) mView.findViewById(R.id.bv_send_message);
			messageInput = (EditText) mView.findViewById(R.id.bv_message_input);

			attachButton = (ImageView) mView.findViewById(R.id.bv_attach);

			// Focus goes to the text box so typing can start at once.
			messageInput.setFocusable(true);
			messageInput.requestFocus();

			// The refresh and last-item listeners are attached only when the layout has the
			// pull-to-refresh list, and listView stays null otherwise.
			pullToRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.list_chat_messages);
			if (pullToRefreshListView != null) {
				pullToRefreshListView.setOnRefreshListener(new UploadCallback3(this));

				pullToRefreshListView
						.setOnLastItemVisibleListener(new LastItemVisibleListener(this));

				listView = pullToRefreshListView.getRefreshableView();
			}

			// Fragment arguments take priority, and the hosting activity's intent extras are used
			// only when no arguments were set.
			Bundle extras = getArguments();
			if (extras == null) {
				extras = mActivity.getIntent().getExtras();
			}

			// Without a "folderName" extra, folderName stays null, and the history query then
			// looks for the room text "null".
			if (extras != null && extras.containsKey("folderName")) {
				this.folderName = extras.getString("folderName");
				this.titleText.setText(folderName);
			}
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * Synchronized on the fragment, like uploadMessage and loadChatHistoryFromServer, so these do
	 * not run at the same time on one instance.
	 */
	public final synchronized void loadHistoryAndShow() {
		try {
			// A limit of 0 adds no LIMIT clause, so every stored message of the room is read.
			final ArrayList list = loadMessagesFromDb(0, folderName);
			// Non-empty results are handed to the UI thread, because list views may only be
			// changed there.
			if (list != null && list.size() > 0) {
				mActivity.runOnUiThread(new ShowMessagesRunnable(this, list));
			} else {
				// An empty or failed load (null list) sends RESOLVE_DNS_CHECK to mHandler instead
				// of showing anything.
				Message msg = Message.obtain();
				msg.what = AppConstant.RESOLVE_DNS_CHECK;
				mHandler.sendMessage(msg);
			}
		} catch (Exception e) {
		}
	}

	public synchronized void loadChatHistoryFromServer() {

		try {
			final AsyncHttpClient asyncHttpClient = CustomHttpClient
					.createHttpClient();

			asyncHttpClient.setTimeout(20000);
			RequestParams params = new RequestParams();

			params.put("uiid",StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
			// The server request is scoped by device IMEI and the current room name, and its reply
			// is handled by ChatHistoryResponseHandler.
			params.put("roomname",folderName);

			asyncHttpClient.get(mActivity,
					mActivity.getString(R.string.URL_GET_FEEDBACK), params,
					new ChatHistoryResponseHandler(this));

		} catch (Exception e) {
		}
	}

	/**
	 * Mark message as resend-pending.
	 * 
	 * @param entity
	 */
	public void markResendPending(MessageEntity entity) {

		if (entity == null) {
			return;
		}

		try {
			if (messageAdapter != null) {
				if (messageList != null && messageList.size() > 0) {
					// Unlike markAsResending, this checks the index, so an entity missing from the
					// list is left unchanged.
					final int index = messageList.indexOf(entity);
					if (index > -1) {
						entity.setResending("resend_pls");
						messageList.set(index, entity);
						messageAdapter.notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Add local message.
	 * 
	 * @param message
	 * @param contentType
	 * @param folderOwner
	 * @param roomId
	 * @param user
	 */
	public void addLocalMessage(String message, int contentType,
			String folderOwner, String roomId, String user) {
		try {
			// Create ID
			final String id = StringUtils
					.randNumberStringNotStartWithsZero(10);
			// Holds the one new message so the date-group check below can remove it before the
			// list is merged.
			final ArrayList tmp_arry = new ArrayList();

			// The time is taken with a numeric zone offset, converted to Japan time, and then a
			// trailing "+0900" is rewritten to "+09:00". For example, a value ending in
			// "12:00:00+0900" ends up ending in "12:00:00+09:00".
			String timeCreated = DateUtils.getTodayDateString("yyyy-MM-dd'T'HH:mm:ssZ");
			try {
				if(!StringUtils.isEmptyOrNull(timeCreated)){
					timeCreated = DateUtils.convert2JapanFormat(timeCreated , "yyyy-MM-dd'T'HH:mm:ssZ");
					if (timeCreated.endsWith("+0900")) {
						timeCreated = StringUtils.replace(timeCreated,"+0900", "+09:00");
					}
				} else {
					// A blank date string is replaced by an all-zero placeholder in the same
					// layout, so timeCreated is never empty.
					timeCreated = "0000-00-00T00:00:00+09:00";
				}
				
			} catch (Exception e) {
			}

			// The date alone, in yyyy-MM-dd form, is used below as the time of a date-group entry.
			final String dateGroup = DateUtils.getTodayDateString("yyyy-MM-dd");

			// New local messages start as "resend_pls" with uiid "0", marking them as stored but
			// not yet sent.
			final MessageEntity entity = new MessageEntity(id, "0",
					folderOwner, message, contentType, roomId, user, timeCreated,
					"resend_pls");

			tmp_arry.add(entity);

			// Save local to DB.
			if (historyDb == null) {
				// The adapter object is created once and reused; opening and closing happen around
				// each use.
				createHistoryDb();
			}

			openHistoryDb();

			// The row is inserted only when no row with this id and room exists. A failed insert
			// is ignored and the message is still shown.
			Cursor c = historyDb.exists(id, entity.getRoom());
			if (c == null || c.getCount() < 1) {
				try {
					historyDb.create(id,
							entity.getUiid(), folderOwner, roomId,
							message, contentType, user, entity.getTimeCreated(), entity.getResending());
				} catch (Exception e) {
				}
			}

			// This date-group entry uses the plain date as its timeCreated, so indexOfByTime only
			// matches entries whose time equals that date string.
			final MessageEntity en = new MessageEntity(id,
					"0NEWGROUP", folderOwner, message, contentType, roomId,
					user, dateGroup, "");

			final int idx_send = indexOfByTime(en, tmp_arry);
			final int idx_contain = indexOfByTime(en, this.messageList);

			// The new message is dropped from the batch only when both the batch and messageList
			// hold an entry with that date-only time.
			if (idx_send > -1 && idx_contain > -1) {
				tmp_arry.remove(idx_send);
			}

			// Both branches append the batch at the end of messageList.
			if (this.messageList.size() > 0) {
				this.messageList.addAll(this.messageList.size(), tmp_arry);
			} else {
				this.messageList.addAll(tmp_arry);
			}

			if (messageAdapter != null) {
				messageAdapter.notifyDataSetChanged();
			}

			// Stacking from the bottom and selecting the last position scrolls the list to the
			// newest message.
			if ((messageAdapter != null) && (messageAdapter.getCount() > 0)) {

				listView.setStackFromBottom(true);
				listView.setSelection(messageAdapter.getCount());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even when an earlier step threw, so the history DB is always closed after this
			// method.
			closeHistoryDb();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		try {
			// The folder tab is marked current each time the view is requested, even when a cached
			// view is reused.
			mActivity.setCurrentTab(AppConstant.TAB_FOLDER_IDX);
			mActivity.setmCurrentTab("tab_folder_identifier");
			// The view is built only once and kept in mView. The order matters: components need
			// mView, events need the components, and loading history needs the DB adapter.
			if (mView == null) {
				mView = inflateChatView(inflater, container);

				initComponents();

				bindEvent();

				// Create history db
				createHistoryDb();

				// Load data from local database
				loadHistoryAndShow();
			} else {
				// A reused view may still be attached to its old container; it is detached first,
				// because a view can have only one parent.
				if (mView.getParent() != null) {
					((ViewGroup) mView.getParent()).removeView(mView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mView;
	}
	
	/**
	 * Each listener is attached only if its widget was found. The send view gets both a touch
	 * listener and a click listener.
	 */
	private void bindEvent(){
		if (sendView != null) {
			sendView.setOnTouchListener(new SendTouchListener(this));
		}

		if (this.attachButton != null) {
			this.attachButton.setOnClickListener(new AttachClickListener(this));
		}

		if (sendView != null) {
			sendView.setOnClickListener(new SendClickListener(this));
		}
	}
	
	public final View inflateChatView(LayoutInflater inflater, ViewGroup container){
		return inflater.inflate(R.layout.chat_box_layout, container, false);
	}
	
	/**
	 * Returns the stored nickname, or the app name if none is saved or the preference read fails.
	 */
	public final String getNickname(){
		try{
			SharedPreferences globalValues = mActivity.getSharedPreferences(mActivity.getString(R.string.INTERNAL_PREFERENCES), Context.MODE_PRIVATE);
			return globalValues.getString(mActivity.getString(R.string.INTERNAL_KEY_NICK_NAME), mActivity.getString(R.string.app_name));
		}catch(Exception e){
			e.printStackTrace();
			return mActivity.getString(R.string.app_name);
		}
	}

	public final void createHistoryDb() {

		try {
			this.historyDb = new ChatHistoryDBAdapter(mActivity);
		} catch (Exception e) {

		}
	}

	/**
	 * Upload message to Server.
	 * 
	 * @param entity
	 */
	public final synchronized void uploadMessage(final MessageEntity entity) {
		// An entity with a list of selected images uploads each of them. Otherwise the message
		// text itself is treated as a local file path to attach.
		try {
			String message = StringUtils.nullToEmpty(entity.getMessage());
			
			ArrayList<AlbumEntity> images = entity.getmSelectedImagesEntity();

			final boolean isResending = "true"
					.equalsIgnoreCase(entity.getResending());
			final AsyncHttpClient asyncHttpClient = CustomHttpClient
					.createHttpClient();
			asyncHttpClient.setTimeout(20000);
			RequestParams params = new RequestParams();

			params.put("uiid",StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
			// The room is sent as "feedback_id", and "content" is always empty for these uploads.
			params.put("feedback_id", entity.getRoom());
			params.put("content", "");
			if(images != null && !images.isEmpty()){
				for (AlbumEntity albumEntity : images) {
					
					if(albumEntity != null && !StringUtils.isEmptyOrNull(albumEntity.getPhotoPath())){
						final File postFile = new File(albumEntity.getPhotoPath());
						if (!postFile.exists()) {
							// One missing image file ends the whole call, so none of the images
							// are posted.
							return;
						}
						// Each file is added under the same "attach[]" key with a MIME type taken
						// from its path.
						params.put("attach[]",postFile, ImageHelper.getMimeType(albumEntity.getPhotoPath()));
					}
				}
			} else {
				final File postFile = new File(message);
				if (StringUtils.isEmptyOrNull(message) && !postFile.exists()) {
					return;
				}
				params.put("attach[]",
						postFile, ImageHelper.getMimeType(message));
			}

			// The handler receives the retry flag, the message text and the entity for handling
			// the reply.
			asyncHttpClient.post(mActivity,
					mActivity.getString(R.string.URL_CREATE_FEEDBACK), params,
					new ImageUploadResponseHandler(this, isResending,
							message, entity));
		} catch (Exception e) {
		}
	}
	
	/**
	 * Return true if the entity exists in the message list.
	 * 
	 * @param entity
	 * @return
	 */
	public final boolean containsMessage(MessageEntity entity){
		try{
			if(this.messageList != null && this.messageList.size() > 0){
				// Entries are matched by id ignoring case, and a null id on the probe compares as
				// an empty string.
				final String id = StringUtils.nullToEmpty(entity.get_id());
				final int size = this.messageList.size();
				for (int i = 0; i < size; i++) {
					MessageEntity en = (MessageEntity)this.messageList.get(i);
					if(id.equalsIgnoreCase(en.get_id())){
						return true;
					}
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Return true if the entity exists in the given list.
	 * 
	 * @param entity
	 * @param entities
	 * @return
	 */
	public final boolean containsMessageIn(MessageEntity entity, ArrayList entities){
		try{
			if(entities.size() > 0){
				// Same id test as containsMessage, but over a caller-supplied list. A null list
				// throws, and the catch turns that into false.
				final String id = StringUtils.nullToEmpty(entity.get_id());
				final int size = entities.size();
				for (int i = 0; i < size; i++) {
					MessageEntity en = (MessageEntity)entities.get(i);
					if(id.equalsIgnoreCase(en.get_id())){
						return true;
					}
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a successful image pick that carries a data URI is handled; any other result is
		// ignored.
		if (resultCode == Activity.RESULT_OK) {
			try {
				if ((requestCode == AppConstant.SELECT_IMAGE_REQUEST_CODE) && (data != null) && (data.getData() != null)) {

					// The content URI is turned into a file path, which becomes the message text
					// passed to uploadMessage.
					final String filePath = getImagePathFromUri(data.getData());
					final String timeCreated = DateUtils.getTodayDateString(
							"yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Asia/Tokyo"),Locale.JAPAN);
					// Device IMEI fills both the uiid and owner fields. The id is "0" and the
					// state is "unsent", since the server has not seen the message yet.
					uploadMessage(new MessageEntity(
							"0",
							StringUtils.nullToEmpty(mActivity.getDeviceInfo()
									.getImei()),
							StringUtils.nullToEmpty(mActivity.getDeviceInfo()
									.getImei()), filePath,
							MessageEntity.IMG_CONTENT, folderName, getNickname(),
							timeCreated, "unsent"));
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Get image local URI.
	 * 
	 * @param contentUri
	 * @return
	 */
	public String getImagePathFromUri(Uri contentUri) {
		String path = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = mActivity.getContentResolver().query(contentUri,
					proj, null, null, null);
			// Any failure here, such as a null cursor or an empty result, is caught and the method
			// returns null.
			cursor.moveToFirst();
			int column_index = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			path = cursor.getString(column_index);
		} catch (Exception e) {
		}

		return path;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		// The refresh timer runs only while the fragment is visible; onStop cancels it.
		startRefreshTimer();
	}

	@Override
	public void onStop() {
		super.onStop();

		stopRefreshTimer();
	}

	/**
	 * Handles the broadcast with the list of selected photos.
	 */
	@Override
	public void onUpdate(String action, Intent intent) {
		super.onUpdate(action, intent);

		if (intent == null) {
			return;
		}

		try {
			// Only the photo-list action is handled, and only when its request code shows the chat
			// box asked for the images.
			if (intent.getAction().equals(
					"com.tokyo.okazu.RETURN.PHOTO.SELECTED.LIST.ACTION")) {
				final boolean hasRequest = intent
						.hasExtra("request_select_image_identifier");

				if (hasRequest) {
					final int requestCode = intent.getIntExtra(
							"request_select_image_identifier", -1);
					if (requestCode == AppConstant.REQUEST_SELECT_IMG_FROM_CHAT_BOX) {
						final ArrayList<AlbumEntity> entity = intent.getParcelableArrayListExtra(mActivity.getString(R.string.INTENT_SELECTED_IMAGE_ENTITY_LIST));
						if (entity == null || entity.isEmpty()) {
							return;
						} else {
							// Paths are joined with a leading separator, so two photos "a" and "b"
							// give "|a|b".
							String photoPaths = "";
							if(entity != null && !entity.isEmpty()){
								final Iterator<AlbumEntity> iterator = entity.iterator();
								while (iterator.hasNext()) {
									AlbumEntity albumEntity = iterator.next();
									if(albumEntity != null){
										photoPaths = photoPaths + "|" + albumEntity.getPhotoPath();
									}
								}

								final String timeCreated = DateUtils.getTodayDateString(
										"yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Asia/Tokyo"),Locale.JAPAN);
								
								final MessageEntity iEntity = new MessageEntity("0",
										StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()),
										StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()), photoPaths,
										MessageEntity.IMG_CONTENT, folderName, getNickname(),
										timeCreated, "unsent");

								// The full AlbumEntity list goes with the entity, and it is this
								// list, not the joined string, that uploadMessage uses.
								iEntity.setmSelectedImagesEntity(entity);
								
								// The upload runs through PhotoUploadTask instead of being called
								// directly on the broadcast path.
								PhotoUploadTask uploadTask = new PhotoUploadTask(this,null);
								uploadTask.execute(iEntity);
							}
						}
					}
				}

			}
		} catch (Exception e) {
		}
	}

	public void popUpload() {

		if (progressDialog != null) {
			// Resetting progress before dismissing means a reused dialog starts from zero.
			progressDialog.setProgress(0);
			progressDialog.dismiss();
		}
	}

	/**
	 * Pop up dialog when upload.
	 */
	public void uploadDialog() {

		try {
			// A new dialog is made on each call, with a fixed 0–100 horizontal bar.
			progressDialog = new ProgressDialog(mActivity);
			progressDialog.setMessage(mActivity.getString(R.string.upload_mesage));
			progressDialog.setIndeterminate(false);
			progressDialog.setMax(100);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// The user cannot cancel it with the back button.
			progressDialog.setCancelable(false);
			progressDialog.setOnCancelListener(new UploadCancelListener(this));
			progressDialog.show();
		} catch (Exception e) {
		}
	}

	public void startRefreshTimer() {
		try {
			// The timer and task are made only when missing, then scheduled: first run after 1000
			// ms, then every 5000 ms.
			if (refreshTimer == null) {
				refreshTimer = new Timer();
			}

			if (refreshTask == null) {
				refreshTask = new RefreshTimerTask(this, null);
			}

			refreshTimer.schedule(refreshTask, 1000, 5000);
		} catch (Exception e) {
		}
	}

	public void stopRefreshTimer() {
		if (refreshTimer != null) {
			// A cancelled Timer or TimerTask cannot be scheduled again, so both are set to null
			// for startRefreshTimer to rebuild.
			refreshTimer.cancel();
			refreshTimer = null;
		}

		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
	}
	
	
	public final ArrayList loadMessagesFromDb(final int limit, final String room) {
		ArrayList messages = null;
		try {
			// The DB adapter is created on demand, so this also works before onCreateView has set
			// it up.
			if (historyDb == null) {
				createHistoryDb();
			}
			openHistoryDb();

			messages = new ArrayList();
			final StringBuffer queryBuff = new StringBuffer("");
			queryBuff.append("SELECT ");
			queryBuff.append("_id").append(",");
			queryBuff.append("uiid").append(",");
			queryBuff.append("folderOwner").append(",");
			queryBuff.append("room").append(",");
			queryBuff.append("message").append(",");
			queryBuff.append("user").append(",");
			queryBuff.append("timeCreated").append(",");
			queryBuff.append(ChatHistoryDBAdapter.RESENDING_KEY).append(",");
			queryBuff.append("contentType").append(" ");
			queryBuff.append("FROM ");
			queryBuff.append("ChatHistory").append(" ");
			queryBuff.append("WHERE ");
			// Quotes in the room name are doubled so they stay inside the literal
			queryBuff.append("room").append(" = '")
					.append(String.valueOf(room).replace("'", "''")).append("' ");
			queryBuff.append("ORDER BY ");
			queryBuff.append("timeCreated").append(" ");
			queryBuff.append("ASC");
			// With limit 20 this appends " LIMIT 0, 20", and with 0 or less it adds nothing. The
			// ASC order on the timeCreated text keeps the oldest message first.
			queryBuff.append(limit > 0 ? (" LIMIT 0, " + limit) : "");

			// The result cursor is kept in historyCursor.
			historyCursor = historyDb.rawByWhere(queryBuff.toString(), null);

			// Load to list.
			if (historyCursor != null) {
				if (historyCursor.moveToFirst()) {
					do {
						// The constructor arguments take the columns in a different order from the
						// SELECT: the message text (4) is followed by contentType (8), read
						// through getInt, and room (3) comes after it.
						final MessageEntity entity = new MessageEntity(
								historyCursor.getString(0),
								historyCursor.getString(1),
								historyCursor.getString(2),
								historyCursor.getString(4),
								historyCursor.getInt(8),
								historyCursor.getString(3),
								historyCursor.getString(5),
								historyCursor.getString(6),
								historyCursor.getString(7));
						messages.add(entity);
					} while (historyCursor.moveToNext());

					historyCursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On any error the caller gets null rather than a partial list, and loadHistoryAndShow
			// treats null the same as empty.
			return null;
		} finally {
			// The DB is closed on every exit path.
			closeHistoryDb();
		}
		return messages;
	}
	
	/**
	 * Does nothing if the adapter was never created, and failures to open are ignored.
	 */
	public final void openHistoryDb() {
		try {
			if (historyDb != null) {
				historyDb.open();
			}
		} catch (Exception e) {
		}
	}
	
}
