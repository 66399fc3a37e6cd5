/*
 * Shows the saved upload and download history as two lists, of which only one is visible at a
 * time. listType picks the list: 26 means uploads and 25 means downloads. Entries are read from
 * two history databases into uploadEntries and downloadEntries and shown through UploadAdapter and
 * DownloadAdapter. Starting a transfer takes the last not-yet-started entry and writes its
 * position into SharedPreferences before a start runnable is queued on the UI thread. Those
 * preferences hold an old position, a new position, a current-finished marker and a comma-fenced
 * password list, and updateXViews, refreshXList and the saveXPrefs helpers keep reading and
 * rewriting them. Server calls use AsyncHttpClient with a 20-second timeout and hand their results
 * to response-handler objects that receive this fragment.
 */
package red.shc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import red.shc.cache.UploadHistoryDBAdapter;
import red.shc.model.DownloadEntity;
import red.shc.model.DownloadHistoryEntity;
import red.shc.model.UploadEntity;
import red.shc.model.UploadHistoryEntity;
import red.shc.parser.FolderDetailResJsonParse;
import red.shc.parser.UrlShareParser;

import unnamed.ChangeBackgroundClickListener;
import unnamed.ChangeBackgroundTouchListener;
import unnamed.ClickableLabelClickListener;
import unnamed.DeleteCancelClickListener;
import unnamed.DeleteConfirmClickListener;
import unnamed.DeleteItemClickListener;
import unnamed.DeleteItemTouchListener;
import unnamed.DownloadFeedbackResponseHandler;
import unnamed.DownloadListScrollRunnable;
import unnamed.DownloadListShowRunnable;
import unnamed.DownloadStartRunnable;
import unnamed.DownloadTabClickListener;
import unnamed.DownloadTabTouchListener;
import unnamed.FileDownloadTask;
import unnamed.FileUploadTask;
import unnamed.FolderInfoResponseHandler;
import unnamed.FolderLayoutListener;
import unnamed.FolderListResponseHandler;
import unnamed.FragmentMessageHandler;
import unnamed.NetworkStateReceiver;
import unnamed.NewDownloadCancelClickListener;
import unnamed.NewDownloadConfirmClickListener;
import unnamed.OptionsDismissClickListener;
import unnamed.OptionsDismissTouchListener;
import unnamed.PlaceholderLabelClickListener;
import unnamed.PlaceholderLabelTouchListener;
import unnamed.RatingRequestReceiver;
import unnamed.RetryDownloadClickListener;
import unnamed.RetryDownloadTouchListener;
import unnamed.RetryUploadResponseHandler;
import unnamed.ServerConfigResponseHandler;
import unnamed.ShareLinkClickListener;
import unnamed.ShareLinkTouchListener;
import unnamed.ThirdTabLabelTouchListener;
import unnamed.UploadListLayoutListener;
import unnamed.UploadListScrollRunnable;
import unnamed.UploadListShowRunnable;
import unnamed.UploadListUpdater;
import unnamed.UploadPercentChangedReceiver;
import unnamed.UploadStartRunnable;
import unnamed.UploadTabClickListener;
import unnamed.UploadTabTouchListener;

/**
 * Nearly all state is public and is also reachable through static methods that take the fragment
 * as curr. The listener, runnable, receiver and handler objects built here are each given this
 * instance. mActivity and mContext are inherited from BaseFragment.
 */
public class CopyOfFolderFragment extends BaseFragment {
	/**
	 * Captured from getArguments in initComponents; while it is null, restoreFromArguments leaves
	 * both lists untouched.
	 */
	public Bundle arguments;
	/**
	 * Backing list of UploadEntity rows. loadEntries replaces it with a freshly queried list, or
	 * with null if the query failed. An adapter built before that replacement keeps pointing at
	 * the previous list object.
	 */
	public ArrayList uploadEntries = new ArrayList();
	/**
	 * Backing list of DownloadEntity rows, replaced by loadEntries in the same way as
	 * uploadEntries.
	 */
	public ArrayList downloadEntries = new ArrayList();
	public UploadAdapter uploadAdapter = null;
	public DownloadAdapter downloadAdapter = null;
	public boolean downloadPending = false;
	public boolean uploadRefreshed = false;
	public boolean downloadRefreshed = false;
	/**
	 * Set from the fromNotification argument of the add/update upload methods and returned by
	 * getUploadPendingFlag.
	 */
	public boolean uploadFromNotification = false;
	/**
	 * Starts at 8 and is overwritten by the requestCode given to the upload list methods or by the
	 * request_code_identifier argument. The upload notification writes 8 for upload type 0 and 9
	 * for type 1 into that argument.
	 */
	public int requestCodeIdentifier = 8;
	/**
	 * 25 selects the download list and 26 the upload list, both for loading history and for which
	 * ListView is visible. initComponents overrides it from the up_down_request_code_identifier
	 * argument.
	 */
	public int listType = 25;
	/**
	 * The dialog created by showDownloadProgressDialog; each call replaces the previous dialog,
	 * bar and text references.
	 */
	public Dialog progressDialog = null;
	public ProgressBar dialogProgressBar;
	public TextView dialogProgressText;
	public RelativeLayout uploadTab;
	public RelativeLayout downloadTab;
	public TextView uploadTabLabel;
	public TextView downloadTabLabel;
	public TextView thirdTabLabel;
	public TextView clickableLabel;
	public TextView placeholderLabel;
	public FolderDetailResJsonParse folderDetailParse;
	public UrlShareParser urlShareParser;
	/**
	 * Receives the message codes posted by this class: 12 for upload status, 22 for download
	 * status, 24 for an added count, 5555 when loadEntries shows no list, and -1983 when there is
	 * no network at view creation.
	 */
	public Handler mHandler = new FragmentMessageHandler(CopyOfFolderFragment.this);
	/**
	 * Only touched through the static getSelectedPosition and setSelectedPosition.
	 */
	public int selectedPosition = 0;
	public ListView uploadListView;
	public ListView downloadListView;
	public View mView;	
	/**
	 * Compared against the stored new position in the updateXViews methods, where position 0 is
	 * re-looked-up even when old equals new.
	 */
	public static final int ZERO = 0;
	/* Declare Uploading progress bar variables */
	public View uploadItemView;
	public RelativeLayout uploadItemLayout;
	public ImageView uploadIconFirst;
	public ImageView uploadIconSecond;
	public ImageView uploadIconThird;
	public ProgressBar uploadProgressBar;
	/**
	 * Copies of the three upload position preferences, taken at the last updateUploadViews call.
	 */
	public int uploadNewPosition;
	public int uploadOldPosition;
	public int uploadCurrFinished;
	/* Declare downloading progress bar variables */
	public View downloadItemView;
	public RelativeLayout downloadItemLayout;
	public ImageView downloadIconFirst;
	public ImageView downloadIconSecond;
	public ImageView downloadIconThird;
	public ProgressBar downloadProgressBar;
	/**
	 * Copies of the three download position preferences, taken at the last updateDownloadViews
	 * call.
	 */
	public int downloadNewPosition;
	public int downloadOldPosition;
	public int downloadCurrFinished;
	/**
	 * Cursors from the latest history query; each is closed after its rows have been walked.
	 */
	public Cursor uploadCursor;
	public Cursor downloadCursor;
	/* Rating and upload progress broadcast messages */
	public final BroadcastReceiver mHandleRatingRequestReceiver = new RatingRequestReceiver(CopyOfFolderFragment.this);
	public final BroadcastReceiver mHandleDataSetUploadPercentChangedReceiver = new UploadPercentChangedReceiver(CopyOfFolderFragment.this);
	/* Network state broadcast messages listener */
	public final BroadcastReceiver mHandleChatListNetworkStateReceiver = new NetworkStateReceiver(CopyOfFolderFragment.this);
	/**
	 * Created by createUploadDb and createDownloadDb. Each read path opens the database before it
	 * queries and closes it afterwards.
	 */
	public UploadHistoryDBAdapter uploadHistoryDb = null;
	public DownloadHistoryDBAdapter downloadHistoryDb = null;
	/**
	 * This class only reads these two fields, to reset transfer state when a start is refused for
	 * lack of network.
	 */
	public FileUploadTask uploadCallback = null;
	public FileDownloadTask downloadCallback = null;
	
	/** Appends the password to the stored list of unfinished uploads. */
	public final void saveUploadFailurePassword(String password) {
		SharedPreferences settings = null;
		String currPasswords = null;
		SharedPreferences.Editor editor = null;
		settings = mActivity.getSharedPreferences(AppConstant.sharePrefsUpload, 0);
		currPasswords = StringUtils.nullToEmpty(settings.getString("upload_failure_password", ""));
		// An empty store is seeded with a comma, so every saved title ends up fenced by commas.
		// Saving "abc" into nothing gives ",abc,", and then saving "xyz" gives ",abc,xyz,". A
		// title that is already present is appended again.
		if (StringUtils.isEmptyOrNull(currPasswords)) {
			currPasswords = ",";
		}
		editor = settings.edit();
		editor.putString("upload_failure_password", (currPasswords + password + ","));
		editor.commit();
	}

	public static UploadHistoryDBAdapter getUploadHistoryDb(CopyOfFolderFragment curr) {
		return curr.uploadHistoryDb;
	}

	/**
	 * Copies the download, point and unread totals from a history row onto the first upload entry
	 * whose title equals the row's password, then refreshes the adapter. An empty password, an
	 * empty list or no match changes nothing, and any exception is swallowed.
	 */
	public static void applyUploadHistory(CopyOfFolderFragment curr, UploadHistoryEntity uploadHistoryEntity) {
		try {
			if (StringUtils.isEmptyOrNull(uploadHistoryEntity.getPassword())) {
				return;
			}
			String password = null;
			UploadEntity uploadEntity = null;
			password = uploadHistoryEntity.getPassword();
			uploadHistoryEntity.getDownloadTotal();
			if (curr.uploadEntries != null && curr.uploadEntries.size() > 0) {
				password = StringUtils.nullToEmpty(uploadHistoryEntity.getPassword());
				for (int i = 0; i < curr.uploadEntries.size(); i++) {
					uploadEntity = (UploadEntity) curr.uploadEntries.get(i);
					if (uploadEntity != null) {
						if (password.equals(uploadEntity.getTitleItem())) {
							uploadEntity.setDownloadTotal(uploadHistoryEntity.getDownloadTotal());
							uploadEntity.setPointTotal(uploadHistoryEntity.getPointTotal());
							uploadEntity.setMsgUnreadTotal(uploadHistoryEntity.getMsgUnreadTotal());
							curr.uploadEntries.set(i, uploadEntity);
							uploadEntity.getTitleItem();
							uploadHistoryEntity.getPassword();
							if (curr.uploadAdapter != null) {
								curr.uploadAdapter.notifyDataSetChanged();
							}
							// Only the first matching entry is updated, even if later entries
							// share the same title.
							break;
						}
					}
				}
			}
		} catch (Exception e) {

		}
	}

	public static void closeUploadDbFor(CopyOfFolderFragment curr) {
		curr.closeUploadDb();
	}

	public static RelativeLayout getDownloadItemLayout(CopyOfFolderFragment curr) {
		return curr.downloadItemLayout;
	}

	public static ImageView getDownloadFirstIcon(CopyOfFolderFragment curr) {
		return curr.downloadIconFirst;
	}

	public static RelativeLayout getUploadItemLayout(CopyOfFolderFragment curr) {
		return curr.uploadItemLayout;
	}

	public static ImageView getUploadFirstIcon(CopyOfFolderFragment curr) {
		return curr.uploadIconFirst;
	}

    /**
     * Returns the fromNotification flag stored by the latest non-empty upload list call.
     */
    public static boolean getUploadPendingFlag(CopyOfFolderFragment curr) {
    	return curr.uploadFromNotification;
    }
    
	public static int getSelectedPosition(CopyOfFolderFragment curr) {
		return curr.selectedPosition;
	}

	/**
	 * Returns the value just assigned.
	 */
	public static int setSelectedPosition(CopyOfFolderFragment curr, int position) {
		return (curr.selectedPosition = position);
	}

	public static ListView getUploadListView(CopyOfFolderFragment curr) {
		return curr.uploadListView;
	}

	/**
	 * Sends a GET with the device identifier as uiid to a URL held in a string resource, and
	 * FolderInfoResponseHandler receives the response. A failure while building the request is
	 * only logged.
	 */
	public static void requestFolderInfo(CopyOfFolderFragment curr) {
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			// The timeout is given in milliseconds, so 20000 means 20 seconds; the other requests
			// in this class use the same value.
			client.setTimeout(20000);
			RequestParams params = new RequestParams();
			params.put("uiid", StringUtils.nullToEmpty(curr.mActivity.getDeviceInfo().getImei()));
			StringUtils.nullToEmpty(curr.mActivity.getDeviceInfo().getImei());
			client.get(curr.mActivity, curr.mActivity.getString(2131493516), params, new FolderInfoResponseHandler(curr));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same GET pattern as requestFolderInfo, but the request carries no parameters and
	 * ServerConfigResponseHandler gets the reply.
	 */
	public static void requestServerConfig(CopyOfFolderFragment curr) {
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			client.setTimeout(20000);
			RequestParams params = new RequestParams();
			StringUtils.nullToEmpty(curr.mActivity.getDeviceInfo().getImei());
			client.get(curr.mActivity, curr.mActivity.getString(2131493185), params, new ServerConfigResponseHandler(curr));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same GET pattern with the uiid parameter; the reply goes to FolderListResponseHandler.
	 */
	public static void requestFolderList(CopyOfFolderFragment curr) {
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			client.setTimeout(20000);
			RequestParams params = new RequestParams();
			params.put("uiid", StringUtils.nullToEmpty(curr.mActivity.getDeviceInfo().getImei()));
			StringUtils.nullToEmpty(curr.mActivity.getDeviceInfo().getImei());
			client.get(curr.mActivity, curr.mActivity.getString(2131493094), params, new FolderListResponseHandler(curr));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds an options dialog for one entity. Share, delete and dismiss are wired for both kinds
	 * of entity. Change-background and retry are wired only for a download, and for an upload
	 * those buttons and their dividers are hidden. When both entities are passed, the download
	 * wins, because the type lookup and the download-only buttons test downloadEntity first.
	 */
	public static void showItemOptionsDialog(CopyOfFolderFragment curr, DownloadEntity downloadEntity,
			UploadEntity uploadEntity) {
		if (downloadEntity == null && uploadEntity == null) {
			return;
		}
		try {
			// Stays -1 only if neither branch below runs, which the guard above rules out.
			int type = -1;
			if (downloadEntity != null) {
				type = downloadEntity.getDownloadType();
			} else if (uploadEntity != null) {
				type = uploadEntity.getUploadType();
			}
			Dialog dialog = new Dialog(curr.mActivity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(2131361829);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			// Back presses and outside touches do not close the dialog; only the handlers wired to
			// its buttons can act on it.
			dialog.setCancelable(false);
			Button btnShareLink = (Button) dialog.findViewById(R.id.layout_item_options_share_link_bn);
			Button btnDelete = (Button) dialog.findViewById(R.id.layout_item_options_delete_bn);
			Button btnDete = (Button) dialog.findViewById(R.id.layout_item_options_date_bn);
			Button btnRetry = (Button) dialog.findViewById(R.id.layout_item_options_retry_bn);
			View retryDivider = (View) dialog.findViewById(R.id.layout_item_options_devide_3);
			Button btnChangeBg = (Button) dialog.findViewById(R.id.layout_item_options_change_background_bn);
			View changeBgDivider = (View) dialog.findViewById(R.id.layout_item_options_devide_2);
			// For types 1 and 9, the change-background button is relabelled with another string
			// resource.
			if ((type == 1 || type == 9) && btnChangeBg != null) {
				btnChangeBg.setText(curr.mActivity.getString(2131493414));
			}
			if (btnChangeBg != null) {
				if (downloadEntity != null) {
					btnChangeBg.setOnClickListener(new ChangeBackgroundClickListener(curr, downloadEntity, dialog));
					btnChangeBg.setOnTouchListener(new ChangeBackgroundTouchListener(curr, btnChangeBg));
				} else {
					/* Only download items have this option */
					btnChangeBg.setVisibility(View.GONE);
					if (changeBgDivider != null) {
						changeBgDivider.setVisibility(View.GONE);
					}
				}
			}
			if (btnRetry != null) {
				if (downloadEntity != null) {
					btnRetry.setOnClickListener(new RetryDownloadClickListener(curr, downloadEntity, dialog));
					btnRetry.setOnTouchListener(new RetryDownloadTouchListener(curr, btnRetry));
				} else {
					/* Only download items have this option */
					btnRetry.setVisibility(View.GONE);
					if (retryDivider != null) {
						retryDivider.setVisibility(View.GONE);
					}
				}
			}
			if (btnShareLink != null) {
				btnShareLink.setOnClickListener(new ShareLinkClickListener(curr, dialog, downloadEntity, uploadEntity));
				btnShareLink.setOnTouchListener(new ShareLinkTouchListener(curr, btnShareLink));
			}
			if (btnDelete != null) {
				btnDelete.setOnClickListener(new DeleteItemClickListener(curr, downloadEntity, uploadEntity, dialog));
				btnDelete.setOnTouchListener(new DeleteItemTouchListener(curr, btnDelete));
			}
			if (btnDete != null) {
				btnDete.setOnClickListener(new OptionsDismissClickListener(curr, dialog));
				btnDete.setOnTouchListener(new OptionsDismissTouchListener(curr, btnDete));
			}
			dialog.show();
		} catch (Exception e) {

		}
	}

	/**
	 * Builds the share text in three steps. The first is a default template formatted with the
	 * password. If the UrlShareParser holds a map-like set of templates, the one keyed by the
	 * device locale's language code replaces it. The result is then wrapped in an outer template.
	 * A missing language key makes the format call throw; the exception is logged and leaves the
	 * body null, so the default is restored below.
	 */
	public static void shareFolderLink(CopyOfFolderFragment curr, String password) {
		try {
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = String.format(curr.mActivity.getString(2131493092), password);
			if (curr.getmUrlShareParser() != null && !curr.getmUrlShareParser().getmShareUrl().isEmpty()) {
				curr.mContext.getResources().getConfiguration().locale.getLanguage();
				try {
					shareBody = (String) curr.getmUrlShareParser().getmShareUrl().get(curr.mContext.getResources()
							.getConfiguration().locale.getLanguage());
					shareBody = String.format(shareBody, password);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Falls back to the default template whenever the per-language step left the body null
			// or empty.
			if (StringUtils.isEmptyOrNull(shareBody)) {
				shareBody = String.format(curr.mActivity.getString(2131493092), password);
			}
			// Every path ends with this outer wrapping, so the shared text is the inner body
			// placed inside a second template.
			shareBody = String.format(curr.mActivity.getString(2131493249), shareBody);
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, curr.mActivity
					.getString(2131493250));
			// The chooser lets the user pick the target app, with the chooser title taken from a
			// string resource.
			curr.mActivity.startActivity(Intent.createChooser(sharingIntent, curr.mActivity.getString(2131493447)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates and shows a new progress dialog and stores its bar and text in the shared fields.
	 * The title depends on the download type (1 or anything else), with a third title when no
	 * entity is given. The text shows "0/N", where N is the number of file paths, so three paths
	 * give "0/3" inside a template. The return value is whatever dialogProgressBar holds once this
	 * finishes.
	 */
	public static ProgressBar showDownloadProgressDialog(CopyOfFolderFragment curr, DownloadEntity downloadEntity) {
		try {
			curr.progressDialog = new Dialog(curr.mActivity);
			curr.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			curr.progressDialog.setContentView(2131361912);
			try {
				// Failures while styling the window are logged and do not stop the dialog from
				// being built.
				curr.progressDialog.getWindow().getAttributes().windowAnimations = 2131558568;
				curr.progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
				curr.progressDialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
						WindowManager.LayoutParams.WRAP_CONTENT);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			curr.progressDialog.setCancelable(false);
			curr.dialogProgressText = (TextView) curr.progressDialog.findViewById(R.id.layout_progress_dialog_progress_text);
			curr.dialogProgressBar = (ProgressBar) curr.progressDialog.findViewById(R.id.layout_progress_dialog_spinner);
			TextView dialogTitle = (TextView) curr.progressDialog.findViewById(R.id.layout_progress_dialog_title);
			if (dialogTitle != null && downloadEntity != null) {
				if (downloadEntity.getDownloadType() == 1) {
					dialogTitle.setText(curr.mActivity.getString(2131493414));
				} else {
					dialogTitle.setText(curr.mActivity.getString(2131493412));
				}
			} else if (dialogTitle != null) {
				dialogTitle.setText(curr.mActivity.getString(2131493411));
			}
			ArrayList the3RdTempPath = downloadEntity.getFilePaths();
			if (curr.dialogProgressText != null && the3RdTempPath != null) {
				int size = 0;
				// The counter starts at zero files done; an empty path list yields "0/0".
				String appendStr = "0/";
				if (!the3RdTempPath.isEmpty()) {
					size = the3RdTempPath.size();
				}
				appendStr += size;
				String progressText = String.format(curr.mActivity.getString(2131493493), appendStr);
				curr.dialogProgressText.setText(progressText);
			}
			curr.progressDialog.show();
		} catch (Exception e) {

		}
		return curr.dialogProgressBar;
	}

	public static ProgressBar getDialogProgressBar(CopyOfFolderFragment curr) {
		return curr.dialogProgressBar;
	}

	public static int getListType(CopyOfFolderFragment curr) {
		return curr.listType;
	}

	public static void createDownloadDbFor(CopyOfFolderFragment curr) {
		curr.createDownloadDb();
	}

	public static TextView getDialogProgressText(CopyOfFolderFragment curr) {
		return curr.dialogProgressText;
	}

	public static Dialog getProgressDialog(CopyOfFolderFragment curr) {
		return curr.progressDialog;
	}

	public static HashMap getUploadPositionMapFor(CopyOfFolderFragment curr) {
		return curr.getUploadPositionMap();
	}

	public static void saveUploadPositions(CopyOfFolderFragment curr, int oldPos, int newPos, int uploadCurrFinished) {
		curr.saveUploadPrefs(oldPos, newPos, uploadCurrFinished);
	}

	public static FileUploadTask getUploadCallback(CopyOfFolderFragment curr) {
		return curr.uploadCallback;
	}

	/** Returns the last position whose upload has not started yet, or {-1, -1}. */
	public static int[] findLastPendingUpload(CopyOfFolderFragment curr) {
		try {
			if (curr.uploadEntries == null || curr.uploadEntries.isEmpty() || curr.uploadEntries.size() == 0) {
				return new int[] { -1, -1 };
			}
			int pos = curr.uploadEntries.size() - 1;
			UploadEntity uploadEntity = (UploadEntity) curr.uploadEntries.get(pos);
			while (pos >= 0 && uploadEntity != null) {
				if (uploadEntity.getUploadStatus() == -1 || uploadEntity.getUploadStatus() == 0) {
					return new int[] { pos, 0 };
				}
				pos--;
				if (pos >= 0) {
					uploadEntity = (UploadEntity) curr.uploadEntries.get(pos);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new int[] { -1, -1 };
	}

	/**
	 * Returns the raw comma-fenced title list, or an empty string when nothing is stored or the
	 * read fails.
	 */
	public static String getUploadFailurePassword(CopyOfFolderFragment curr) {
		SharedPreferences settings = null;
		String currPasswords = "";
		try {
			settings = curr.mActivity.getSharedPreferences(AppConstant.sharePrefsUpload, 0);
			currPasswords = StringUtils.nullToEmpty(settings.getString("upload_failure_password", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currPasswords;
	}

	/**
	 * Asks StringUtils.replaceAll to drop the password followed by its trailing comma, then
	 * commits the remainder. This relies on the comma-fenced format written by the save methods.
	 */
	public static void removeUploadFailurePassword(CopyOfFolderFragment curr, String password) {
		SharedPreferences settings = null;
		String currPasswords = null;
		SharedPreferences.Editor editor = null;
		settings = curr.mActivity.getSharedPreferences(AppConstant.sharePrefsUpload, 0);
		currPasswords = StringUtils.nullToEmpty(settings.getString("upload_failure_password", ""));
		currPasswords = StringUtils.replaceAll(currPasswords, (password + ","), "");
		editor = settings.edit();
		editor.putString("upload_failure_password", currPasswords);
		editor.commit();
	}

	public static FileDownloadTask getDownloadCallback(CopyOfFolderFragment curr) {
		return curr.downloadCallback;
	}

	public static String getDownloadFailurePassword(CopyOfFolderFragment curr) {
		SharedPreferences settings = null;
		String currPasswords = "";
		try {
			settings = curr.mActivity.getSharedPreferences(AppConstant.sharePrefsDownload, 0);
			currPasswords = StringUtils.nullToEmpty(settings.getString("download_failure_password", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currPasswords;
	}

	/**
	 * Locking on the fragment keeps two start requests from interleaving their read, check and
	 * write of the upload position preferences. Because of precedence the test reads (network up
	 * AND connected) OR nothing pending. With no network and a pending entry at 3, the toast
	 * branch runs. With no network and nothing pending, the first branch is entered but starts
	 * nothing, and no toast appears.
	 */
	public static void startUploadFor(CopyOfFolderFragment curr) {
		synchronized (curr) {
			try {
				String[] uploadReturn = curr.findLastUploadPending();
				int lastPendingPos = Integer.parseInt(uploadReturn[0]);
				if (NetworkDetected.networkAvailable(curr.mActivity)
						&& NetworkDetected.isConnectedOrConnecting(curr.mActivity) || lastPendingPos <= -1) {
					HashMap upload_map = curr.getUploadPositionMap();
					int curr_upload_pos_finished = (Integer) upload_map.get("upload_position_curr_finished");
					// A start happens only when the stored finished marker is -1 (never written)
					// or 5, the value the refresh methods write when they reset positions, and
					// when a pending entry exists.
					if ((curr_upload_pos_finished == -1 || curr_upload_pos_finished == 5) && lastPendingPos > -1) {
						int newPos = (Integer) upload_map.get("upload_new_position_changed");
						curr.sendUploadStatusMessage(0, lastPendingPos);
						// The previous new position becomes the old one and the pending index
						// becomes the new one, with finished set to 0. The pending title is
						// appended to the failure list in the same commit, and this save must come
						// before uploadAsync, which reads these values back.
						curr.saveUploadPrefsWithPassword(newPos, lastPendingPos, 0, uploadReturn[1]);
						curr.uploadAsync(lastPendingPos);
					}
				} else {
					// Shows a long toast from a string resource and asks the current upload task,
					// if any, to reset its state.
					MyToast.showToast(curr.mActivity, curr.mActivity.getString(2131493282), Toast.LENGTH_LONG);
					FileUploadTask uploadTask = curr.uploadCallback;
					if (uploadTask != null) {
						uploadTask.resetUploadState();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Mirrors startUploadFor on the download preferences and list. The position map is read before
	 * the network check, so a failed read aborts even the toast branch.
	 */
	public static void startDownloadFor(CopyOfFolderFragment curr) {
		synchronized (curr) {
			try {
				String[] downloadReturn = curr.findLastDownloadPending();
				int lastPendingPos = Integer.parseInt(downloadReturn[0]);
				HashMap download_map = curr.getDownloadPositionMap();
				int curr_download_pos_finished = (Integer) download_map.get("download_position_curr_finished");
				if (NetworkDetected.networkAvailable(curr.mActivity)
						&& NetworkDetected.isConnectedOrConnecting(curr.mActivity) || lastPendingPos <= -1) {
					if ((curr_download_pos_finished == -1 || curr_download_pos_finished == 5) && lastPendingPos > -1) {
						int newPos = (Integer) download_map.get("download_new_position_changed");
						curr.sendDownloadStatusMessage(0, lastPendingPos);
						curr.saveDownloadPrefsWithPassword(newPos, lastPendingPos, 0, downloadReturn[1]);
						curr.downloadAsync(lastPendingPos);
					}
				} else {
					MyToast.showToast(curr.mActivity, curr.mActivity.getString(2131493281), Toast.LENGTH_LONG);
					FileDownloadTask downloadTask = curr.downloadCallback;
					if (downloadTask != null) {
						downloadTask.resetDownloadState();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Index of the first finished upload whose title equals the password, or -1. */
	public static int indexOfFinishedUpload(CopyOfFolderFragment curr, String password, ArrayList entries) {
		int index = -1;
		if (!StringUtils.isEmptyOrNull(password) && entries != null && entries.size() >= 1) {
			try {
				for (int i = 0, size = entries.size(); i < size; i++) {
					UploadEntity uploadEntity = (UploadEntity) entries.get(i);
					if (uploadEntity.getUploadStatus() == 5 || uploadEntity.getUploadStatus() == 3) {
						uploadEntity.getTitleItem();
						if (password.equals(uploadEntity.getTitleItem())) {
							return i;
						}
					}
				}
			} catch (Exception e) {

			}
		}
		return index;
	}

	/** Index of the last finished upload whose title equals the password, or -1. */
	public static int lastIndexOfFinishedUpload(CopyOfFolderFragment curr, String password, ArrayList entries) {
		if (!StringUtils.isEmptyOrNull(password) && entries != null && entries.size() >= 1) {
			try {
				for (int i = entries.size() - 1; i >= 0; i--) {
					UploadEntity uploadEntity = (UploadEntity) entries.get(i);
					if (uploadEntity.getUploadStatus() == 5 || uploadEntity.getUploadStatus() == 3) {
						uploadEntity.getTitleItem();
						if (password.equals(uploadEntity.getTitleItem())) {
							return i;
						}
					}
				}
			} catch (Exception e) {

			}
		}
		return -1;
	}

	public static void saveDownloadPositions(CopyOfFolderFragment curr, int oldPos, int newPos, int currFinished) {
		curr.saveDownloadPrefs(oldPos, newPos, currFinished);
	}

	/**
	 * Download counterpart of removeUploadFailurePassword, working in the download preferences
	 * file.
	 */
	public static void removeDownloadFailurePassword(CopyOfFolderFragment curr, String password) {
		SharedPreferences settings = null;
		String currPasswords = null;
		SharedPreferences.Editor editor = null;
		settings = curr.mActivity.getSharedPreferences(AppConstant.sharePrefsDownload, 0);
		currPasswords = StringUtils.nullToEmpty(settings.getString("download_failure_password", ""));
		currPasswords = StringUtils.replaceAll(currPasswords, (password + ","), "");
		editor = settings.edit();
		editor.putString("download_failure_password", currPasswords);
		editor.commit();
	}

	/**
	 * Deletes each non-empty path in the list that exists on disk, iterating a
	 * CopyOnWriteArrayList copy rather than the caller's list. A failure on one file is skipped so
	 * the remaining files are still tried, and a null list is caught and logged.
	 */
	public static void deleteFiles(CopyOfFolderFragment curr, ArrayList the3RdTempPath) {
		try {
			if (the3RdTempPath.isEmpty()) {
				return;
			}
			CopyOnWriteArrayList<String> deleteArray = new CopyOnWriteArrayList<String>();
			deleteArray.addAll(the3RdTempPath);
			String filePath = null;
			File removeFile = null;
			for (int j = 0; j < deleteArray.size(); j++) {
				try {
					filePath = null;
					filePath = deleteArray.get(j);
					if (StringUtils.isEmptyOrNull(filePath)) {
						continue;
					}
					removeFile = new File(filePath);
					if (removeFile.exists()) {
						removeFile.delete();
					}
				} catch (Exception ignored) {
				}
			}
			deleteArray.clear();
		} catch (Exception eXception) {
			eXception.printStackTrace();
		}
	}

	/**
	 * Posts uiid and the entry's title as password to one of two URLs: type 0 selects the first
	 * and any other type the second. RetryUploadResponseHandler receives the type and position. An
	 * empty list, a position at or past the end, or a null entry sends nothing.
	 */
	public static void retryUpload(CopyOfFolderFragment curr, int type, int uploadPos) {
		try {
			if (curr.uploadEntries == null || curr.uploadEntries.isEmpty()) {
				return;
			}
			if (curr.uploadEntries.size() < 1 || uploadPos >= curr.uploadEntries.size()) {
				return;
			}
			UploadEntity uploadEntity = (UploadEntity) curr.uploadEntries.get(uploadPos);
			if (uploadEntity == null) {
				return;
			}
			AsyncHttpClient client = new AsyncHttpClient();
			client.setTimeout(20000);
			RequestParams params = new RequestParams();
			params.put("uiid", StringUtils.nullToEmpty(curr.mActivity.getDeviceInfo().getImei()));
			params.put("password", StringUtils.nullToEmpty(uploadEntity.getTitleItem()));
			String serverUrl = null;
			if (type == 0) {
				serverUrl = curr.mActivity.getString(2131493074);
			} else {
				serverUrl = curr.mActivity.getString(2131493195);
			}
			StringUtils.nullToEmpty(curr.mActivity.getDeviceInfo().getImei());
			StringUtils.nullToEmpty(uploadEntity.getTitleItem());
			client.post(curr.mActivity, serverUrl, params, new RetryUploadResponseHandler(curr, type, uploadPos));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static DownloadHistoryDBAdapter getDownloadHistoryDb(CopyOfFolderFragment curr) {
		return curr.downloadHistoryDb;
	}

	public static void openDownloadDbFor(CopyOfFolderFragment curr) {
		curr.openDownloadDb();
	}

	/**
	 * Copies the totals, type flag and average rating from a history row onto the first download
	 * whose title equals its password, then refreshes the adapter. An empty point total is stored
	 * as "0".
	 */
	public static void applyDownloadHistory(CopyOfFolderFragment curr, DownloadHistoryEntity downloadHistoryEntity) {
		try {
			if (StringUtils.isEmptyOrNull(downloadHistoryEntity.getPassword())) {
				return;
			}
			String password = null;
			DownloadEntity downloadEntity = null;
			password = downloadHistoryEntity.getPassword();
			downloadHistoryEntity.getDownloadTotal();
			if (curr.downloadEntries != null && curr.downloadEntries.size() > 0) {
				password = StringUtils.nullToEmpty(downloadHistoryEntity.getPassword());
				for (int i = 0; i < curr.downloadEntries.size(); i++) {
					downloadEntity = (DownloadEntity) curr.downloadEntries.get(i);
					if (downloadEntity != null) {
						if (password.equals(downloadEntity.getTitleItem())) {
							downloadEntity.setDownloadTotal(downloadHistoryEntity.getDownloadTotal());
							downloadEntity.setPointTotal(StringUtils.isEmptyOrNull(downloadHistoryEntity.getPointTotal()) ? "0"
									: downloadHistoryEntity.getPointTotal());
							downloadEntity.setMsgUnreadTotal(downloadHistoryEntity.getMsgUnreadTotal());
							downloadEntity.setDownloadType(downloadHistoryEntity.isVideoToInt());
							downloadEntity.setAverageRating(downloadHistoryEntity.getAverageRating());
							downloadEntity.getTitleItem();
							downloadEntity.getFileUrlSize();
							downloadHistoryEntity.numberFilesToInt();
							// When the entity knows fewer file URLs than the history row reports,
							// it is flagged as having new files. For example, 2 URLs against 4
							// files sets addedNew to 1 and the file number to the row's count.
							if (downloadEntity.getFileUrlSize() < downloadHistoryEntity.numberFilesToInt()) {
								downloadEntity.setAddedNew(1);
								downloadEntity.setFileNumber(downloadHistoryEntity.getNumberFiles());
							}
							curr.downloadEntries.set(i, downloadEntity);
							downloadEntity.getTitleItem();
							downloadHistoryEntity.getPassword();
							if (curr.downloadAdapter != null) {
								curr.downloadAdapter.notifyDataSetChanged();
							}
							break;
						}
					}
				}
			}
		} catch (Exception e) {

		}
	}

	public static void closeDownloadDbFor(CopyOfFolderFragment curr) {
		curr.closeDownloadDb();
	}

	public static void createUploadDbFor(CopyOfFolderFragment curr) {
		curr.createUploadDb();
	}

	public static void openUploadDbFor(CopyOfFolderFragment curr) {
		curr.openUploadDb();
	}

	public static int getRequestCodeIdentifier(CopyOfFolderFragment curr) {
		return curr.requestCodeIdentifier;
	}
	
	/**
	 * Inflates without attaching to the container, because onCreateView returns the view and the
	 * framework attaches it.
	 */
	public final View inflateLayout(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(2131361856, container, false);
	}

	/**
	 * Each view may be missing from the layout, so every listener is attached only to views that
	 * were found. The third tab label gets no click listener here.
	 */
	public void bindClickListeners() {

		if (clickableLabel != null) {
			clickableLabel.setOnClickListener(new ClickableLabelClickListener(this));
		}
		if (downloadTab != null) {
			downloadTab.setOnClickListener(new DownloadTabClickListener(this));
		}
		if (uploadTab != null) {
			uploadTab.setOnClickListener(new UploadTabClickListener(this));
		}
		if (placeholderLabel != null) {
			placeholderLabel.setOnClickListener(new PlaceholderLabelClickListener(this));
		}
	}

	/**
	 * Touch listeners are attached separately from click listeners. A failure here is swallowed,
	 * which can leave later views without their touch handler.
	 */
	public void bindTouchListeners() {
		try {
			if (downloadTab != null) {
				downloadTab.setOnTouchListener(new DownloadTabTouchListener(this));
			}
			if (uploadTab != null) {
				uploadTab.setOnTouchListener(new UploadTabTouchListener(this));
			}
			if (thirdTabLabel != null) {
				thirdTabLabel.setOnTouchListener(new ThirdTabLabelTouchListener(this));
			}
			if (placeholderLabel != null) {
				placeholderLabel.setOnTouchListener(new PlaceholderLabelTouchListener(this));
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Sets the rating on the first finished download (status 5 or 3) whose title equals password.
	 * The adapter is notified only if a row matched.
	 */
	public final void updateRating(String password, float rating) {
		if (downloadEntries == null || downloadEntries.size() < 1) {
			return;
		}
		if (StringUtils.isEmptyOrNull(password)) {
			return;
		}
		DownloadEntity entity = null;
		boolean needUpdate = false;
		try {
			for (int i = 0, size = downloadEntries.size(); i < size; i++) {
				entity = (DownloadEntity) downloadEntries.get(i);
				if ((entity.getDownloadStatus() == 5) || (entity.getDownloadStatus() == 3)) {
					entity.getTitleItem();
					if (password.equals(entity.getTitleItem())) {
						entity.setRating(rating);
						downloadEntries.set(i, entity);
						needUpdate = true;
						break;
					}
				}
			}
			if (downloadAdapter != null && needUpdate) {
				downloadAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Same comma-fenced append as saveUploadFailurePassword, but in the download preferences file,
	 * so the two lists never mix.
	 */
	public final void saveDownloadFailurePassword(String password) {
		SharedPreferences settings = null;
		String currPasswords = null;
		SharedPreferences.Editor editor = null;
		settings = mActivity.getSharedPreferences(AppConstant.sharePrefsDownload, 0);
		currPasswords = StringUtils.nullToEmpty(settings.getString("download_failure_password", ""));
		if (StringUtils.isEmptyOrNull(currPasswords)) {
			currPasswords = ",";
		}
		editor = settings.edit();
		editor.putString("download_failure_password", (currPasswords + password + ","));
		editor.commit();
	}

	/**
	 * Always builds a new adapter over the current downloadEntries, so a list replaced by
	 * loadEntries is the one attached. It hides the upload list and posts DownloadListShowRunnable
	 * after delay milliseconds. Nothing happens to the views when the download ListView is
	 * missing.
	 */
	public final void showDownloadList(long delay) {
		try {
			downloadAdapter = new DownloadAdapter(mActivity, mHandler, downloadEntries);
			if (downloadListView != null) {
				downloadListView.setAdapter(downloadAdapter);
				uploadListView.setVisibility(View.GONE);
				downloadListView.setVisibility(View.VISIBLE);
				downloadListView.postDelayed(new DownloadListShowRunnable(this), delay);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Upload counterpart of showDownloadList. It also touches downloadListView, so both list views
	 * must exist or the exception is swallowed after the adapter is attached.
	 */
	public final void showUploadList(long delay) {
		try {
			uploadAdapter = null;
			uploadAdapter = new UploadAdapter(mActivity, mHandler, uploadEntries);
			if (uploadListView != null) {
				uploadListView.setAdapter(uploadAdapter);
				uploadListView.setVisibility(View.VISIBLE);
				downloadListView.setVisibility(View.GONE);
				uploadListView.postDelayed(new UploadListShowRunnable(this), delay);
			}
		} catch (Exception e) {

		}
	}

	public final void closeDownloadDb() {
		try {
			if (downloadHistoryDb != null) {
				downloadHistoryDb.close();
			}
		} catch (Exception e) {

		}
	}

	public final void closeUploadDb() {
		try {
			if (uploadHistoryDb != null) {
				uploadHistoryDb.close();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Creates the adapter if needed and opens it around a single delete by password. The close in
	 * finally runs on every path, so callers need no open or close of their own. Returns false on
	 * any failure.
	 */
	public boolean deleteDownloadHistory(String password) {
		boolean ret = false;
		try {
			if (downloadHistoryDb == null) {
				createDownloadDb();
			}
			openDownloadDb();
			ret = downloadHistoryDb.delete(password);

		} catch (Exception e) {

		} finally {
			closeDownloadDb();
		}
		return ret;
	}

	/**
	 * True only when a master boolean preference is set and a second string preference equals
	 * "ON", ignoring case; a missing string counts as "OFF". The preferences file and both keys
	 * come from string resources.
	 */
	public final boolean isDownloadNotificationEnabled() {
		boolean ret = false;
		try {
			SharedPreferences settings = mActivity.getSharedPreferences(mActivity.getString(2131493449), 0);
			settings.getString(mActivity.getString(2131493088), "");
			if (settings.getBoolean(mActivity.getString(2131493450), false)
					&& "ON".equalsIgnoreCase(settings.getString(mActivity.getString(2131493088), "OFF"))) {
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Prepends newly requested downloads, switches to the download tab (listType 25) and appends
	 * the first new title to the failure list. With no adapter or an empty list, loadEntries first
	 * reloads history, which replaces downloadEntries, so the new items land on top of the
	 * reloaded list.
	 */
	public void addNewDownloadToEntryList(ArrayList keyVals) {
		try {
			if (keyVals == null || keyVals.isEmpty()) {
				return;
			}
			listType = 25;
			downloadTab.setBackgroundResource(2131165346);
			uploadTab.setBackgroundResource(2131165350);
			downloadTabLabel.setTextColor(mActivity.getResources().getColor(2131034296));
			uploadTabLabel.setTextColor(mActivity.getResources().getColor(2131034147));
			if (downloadEntries == null) {
				downloadEntries = new ArrayList();
			}
			int downSize = downloadEntries.size();
			if (downloadAdapter == null || (downloadEntries == null || downloadEntries.isEmpty())) {
				loadEntries(1000);
			}
			if (uploadListView != null) {
				uploadListView.setVisibility(View.GONE);
			}
			if (downloadListView != null) {
				downloadListView.setVisibility(View.VISIBLE);
			}
			downSize = downloadEntries.size();
			downloadEntries.addAll(0, keyVals);
			saveDownloadFailurePassword(((DownloadEntity) keyVals.get(0)).getTitleItem());
			// A new adapter is built only when none exists, or when the list is now a single entry
			// with status -1; otherwise the existing adapter is just notified.
			if (downloadAdapter == null) {
				downloadAdapter = null;
				downloadAdapter = new DownloadAdapter(mActivity, mHandler, downloadEntries);
				downloadListView.setAdapter(downloadAdapter);
			} else {
				if (downloadEntries.size() == 1) {
					DownloadEntity downloadEntity = (DownloadEntity) downloadEntries.get(0);
					if (downloadEntity.getDownloadStatus() == -1) {
						downloadAdapter = null;
						downloadAdapter = new DownloadAdapter(mActivity, mHandler, downloadEntries);
						downloadListView.setAdapter(downloadAdapter);
					}
				}
			}
			DownloadEntity tempDownloadEntity = null;
			int size = 0;
			if (downloadEntries.size() > 0) {
				size = downloadEntries.size();
				// Renumbers every entry to its index after the insert. Two new items over three
				// old ones give positions 0 to 4, with the new items at 0 and 1.
				for (int j = size - 1; j >= 0; j--) {
					tempDownloadEntity = (DownloadEntity) downloadEntries.get(j);
					tempDownloadEntity.setPosition(j);
					downloadEntries.set(j, tempDownloadEntity);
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
				// New items sit at the top, so the list scrolls to index 0.
				downloadListView.smoothScrollToPosition(0);
			}
			downloadRefreshed = true;
		} catch (Exception eXception) {
			eXception.printStackTrace();
		}
	}

	/**
	 * Upload counterpart of addNewDownloadToEntryList, also storing fromNotification and
	 * requestCode and setting listType to 26. The tabs are restyled before the empty check, so an
	 * empty call still changes the tab styling without touching any data.
	 */
	public void addNewUploadToEntryList(ArrayList keyVals, int requestCode, boolean fromNotification) {
		try {
			uploadTab.setBackgroundResource(2131165349);
			downloadTab.setBackgroundResource(2131165347);
			downloadTabLabel.setTextColor(mActivity.getResources().getColor(2131034147));
			uploadTabLabel.setTextColor(mActivity.getResources().getColor(2131034296));
			if (keyVals == null || keyVals.isEmpty()) {
				return;
			}
			uploadFromNotification = fromNotification;
			listType = 26;
			requestCodeIdentifier = requestCode;
			if (uploadEntries == null) {
				uploadEntries = new ArrayList();
			}
			if (uploadAdapter == null || (uploadEntries == null || uploadEntries.isEmpty())) {
				loadEntries(1000);
			}
			if (uploadListView != null) {
				uploadListView.setVisibility(View.VISIBLE);
			}
			if (downloadListView != null) {
				downloadListView.setVisibility(View.GONE);
			}
			uploadEntries.addAll(0, keyVals);
			saveUploadFailurePassword(((UploadEntity) keyVals.get(0)).getTitleItem());
			if (uploadAdapter == null) {
				uploadAdapter = new UploadAdapter(mActivity, mHandler, uploadEntries);
				uploadListView.setAdapter(uploadAdapter);
			} else {
				if (uploadEntries.size() == 1) {
					UploadEntity uploadEntity = (UploadEntity) uploadEntries.get(0);
					if (uploadEntity.getUploadStatus() == -1) {
						uploadAdapter = new UploadAdapter(mActivity, mHandler, uploadEntries);
						uploadListView.setAdapter(uploadAdapter);
					}
				}
			}
			UploadEntity tempUploadEntity = null;
			if (uploadEntries.size() > 0) {
				for (int j = uploadEntries.size() - 1; j >= 0; j--) {
					tempUploadEntity = (UploadEntity) uploadEntries.get(j);
					tempUploadEntity.setPosition(j);
					uploadEntries.set(j, tempUploadEntity);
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
			uploadRefreshed = true;
		} catch (Exception eXception) {
			eXception.printStackTrace();
		}
	}

	/**
	 * Requests at most one running task and returns true when that task's top activity belongs to
	 * this app's package. The result goes into notification extras as appRunning.
	 */
	public boolean appRunning(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
		String packageName = context.getPackageName();
		if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
			for (int i = 0, size = runningTaskInfo.size(); i < size; i++) {
				ComponentName cntName = runningTaskInfo.get(i).topActivity;
				String packageN = cntName.getPackageName();
				if ((cntName.getPackageName()).equals(context.getPackageName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Reads the three download position preferences into a map, each defaulting to -1 when never
	 * written. The keys match the ones written by saveDownloadPrefs and
	 * saveDownloadPrefsWithPassword.
	 */
	public final HashMap getDownloadPositionMap() {
		HashMap ret = new HashMap();
		SharedPreferences settings = null;
		int downloadOldPos = -1;
		int downloadNewPos = -1;
		int currFinished = -1;
		try {
			settings = mActivity.getSharedPreferences(AppConstant.sharePrefsDownload, 0);
			downloadOldPos = settings.getInt("download_old_position_changed", -1);
			downloadNewPos = settings.getInt("download_new_position_changed", -1);
			currFinished = settings.getInt("download_position_curr_finished", -1);
			ret.put("download_old_position_changed", downloadOldPos);
			ret.put("download_new_position_changed", downloadNewPos);
			ret.put("download_position_curr_finished", currFinished);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/** Returns {position, title} of the last download not yet started, or {"-1", ""}. */
	public final String[] findLastDownloadPending() {
		String[] ret = { "-1", "" };
		int pos = -1;
		String title = "";
		DownloadEntity downloadEntity = null;
		try {
			if (downloadEntries == null || downloadEntries.isEmpty() || downloadEntries.size() == 0) {
				return ret;
			}
			pos = downloadEntries.size() - 1;
			downloadEntity = (DownloadEntity) downloadEntries.get(pos);
			while (pos >= 0 && (downloadEntity != null)) {
				if (downloadEntity.getDownloadStatus() == -1) {
					title = downloadEntity.getTitleItem();
					ret[0] = "" + pos;
					ret[1] = title;
					break;
				}
				pos--;
				if (pos >= 0) {
					downloadEntity = (DownloadEntity) downloadEntries.get(pos);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Builds a two-button dialog from the shared password-dialog layout using caller-supplied text
	 * and gravities. The confirm and cancel buttons each get a delete listener together with the
	 * dialog.
	 */
	public void confirmDelItemDownloadSelected(Context context, String title, String message, String oneButton,
			String anotherButton, int titleGravity, int messageGravity) {
		try {
			Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(2131361831);			
			TextView txtTitle = (TextView) dialog.findViewById(R.id.password_dialog_title);
			TextView txtMessage = (TextView) dialog.findViewById(R.id.password_dialog_message);
			if (txtTitle != null) {
				txtTitle.setText(title);
				txtTitle.setGravity(titleGravity);
			}
			if (txtMessage != null) {
				txtMessage.setText(message);
				txtMessage.setGravity(messageGravity);
			}
			Button btnOne = (Button) dialog.findViewById(R.id.password_dialog_button_confirm);
			Button btnAnother = (Button) dialog.findViewById(R.id.password_dialog_button_cancel);
			if (btnOne != null) {
				btnOne.setText(oneButton);
				btnOne.setOnClickListener(new DeleteConfirmClickListener(this, dialog));
			}
			if (btnAnother != null) {
				btnAnother.setText(anotherButton);
				btnAnother.setOnClickListener(new DeleteCancelClickListener(this, dialog));
			}
			dialog.show();
		} catch (Exception e) {

		}
	}

	/** Returns {position, title} of the last upload not yet started, or {"-1", ""}. */
	public final String[] findLastUploadPending() {
		String[] ret = { "-1", "" };
		int pos = -1;
		String title = "";
		UploadEntity uploadEntity = null;
		try {
			if (uploadEntries == null || uploadEntries.isEmpty() || uploadEntries.size() == 0) {
				return ret;
			}
			pos = uploadEntries.size() - 1;
			uploadEntity = (UploadEntity) uploadEntries.get(pos);
			while (pos >= 0 && (uploadEntity != null)) {
				try {
					if (uploadEntity.getUploadStatus() == -1) {
						title = uploadEntity.getTitleItem();
						ret[0] = "" + pos;
						ret[1] = title;
						break;
					}
					pos--;
					if (pos >= 0) {
						uploadEntity = (UploadEntity) uploadEntries.get(pos);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Uses the same layout as the delete confirmation, but both handlers also receive the pending
	 * DownloadEntity; a null entity shows nothing.
	 */
	public void confirmNewDownload(Context context, String title, String message, String oneButton,
			String anotherButton, int titleGravity, int messageGravity, DownloadEntity downloadEntity) {
		if (downloadEntity == null) {
			return;
		}
		try {
			Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(2131361831);
			TextView txtTitle = (TextView) dialog.findViewById(R.id.password_dialog_title);
			TextView txtMessage = (TextView) dialog.findViewById(R.id.password_dialog_message);
			if (txtTitle != null) {
				txtTitle.setText(title);
				txtTitle.setGravity(titleGravity);
			}
			if (txtMessage != null) {
				txtMessage.setText(message);
				txtMessage.setGravity(messageGravity);
			}
			Button btnOne = (Button) dialog.findViewById(R.id.password_dialog_button_confirm);
			Button btnAnother = (Button) dialog.findViewById(R.id.password_dialog_button_cancel);
			if (btnOne != null) {
				btnOne.setText(oneButton);
				btnOne.setOnClickListener(new NewDownloadConfirmClickListener(this, downloadEntity, dialog));
			}
			if (btnAnother != null) {
				btnAnother.setText(anotherButton);
				btnAnother.setOnClickListener(new NewDownloadCancelClickListener(this, dialog, downloadEntity));
			}
			dialog.show();
		} catch (Exception e) {

		}
	}

	/**
	 * Caches the row views at the stored new position before queuing DownloadStartRunnable on the
	 * UI thread. startDownloadFor saves that position just before calling this, so the order of
	 * those two steps matters.
	 */
	public void downloadAsync(int lastPendingPos) {
		updateDownloadViews();
		mActivity.runOnUiThread(new DownloadStartRunnable(this, lastPendingPos));
	}

	/**
	 * When arguments exist, inserts the Parcelable entity they carry at the head of the list
	 * chosen by listType. It also restyles the tabs, builds a fresh adapter and posts a scroll
	 * runnable when there is more than one row. Every loadEntries call runs this again, so each
	 * reload re-inserts the argument entity.
	 */
	public void restoreFromArguments() {
		try {
			if (arguments != null) {
				if (uploadEntries == null) {
					uploadEntries = new ArrayList();
				}
				if (downloadEntries == null) {
					downloadEntries = new ArrayList();
				}
				if (listType == 26) {
					uploadTab.setBackgroundResource(2131165349);
					downloadTab.setBackgroundResource(2131165347);
					downloadTabLabel.setTextColor(mActivity.getResources().getColor(2131034147));
					uploadTabLabel.setTextColor(mActivity.getResources().getColor(2131034296));
					// The upload path also takes the request code from the arguments, falling back
					// to 8.
					requestCodeIdentifier = arguments.getInt("request_code_identifier", 8);
					UploadEntity uploadEntity = (UploadEntity) arguments.getParcelable("uploadEntity");
					if (uploadEntity != null) {
						uploadEntries.add(0, uploadEntity);
					}
					uploadAdapter = null;
					uploadAdapter = new UploadAdapter(mActivity, mHandler, uploadEntries);
					if (uploadListView != null) {
						uploadListView.setVisibility(View.VISIBLE);
						downloadListView.setVisibility(View.GONE);
						uploadListView.setAdapter(uploadAdapter);
						if (uploadAdapter != null && uploadAdapter.getCount() > 1) {
							uploadListView.post(new UploadListScrollRunnable(this));
						}
						uploadRefreshed = true;
					}
				} else if (listType == 25) {
					downloadTab.setBackgroundResource(2131165346);
					uploadTab.setBackgroundResource(2131165350);
					downloadTabLabel.setTextColor(mActivity.getResources().getColor(2131034296));
					uploadTabLabel.setTextColor(mActivity.getResources().getColor(2131034147));
					DownloadEntity downloadEntity = (DownloadEntity) arguments.getParcelable("downloadEntity");
					if (downloadEntity != null) {
						downloadEntries.add(0, downloadEntity);
					}
					downloadAdapter = null;
					downloadAdapter = new DownloadAdapter(mActivity, mHandler, downloadEntries);
					if (downloadListView != null) {
						uploadListView.setVisibility(View.GONE);
						downloadListView.setVisibility(View.VISIBLE);
						downloadListView.setAdapter(downloadAdapter);
						if (downloadAdapter != null && downloadAdapter.getCount() > 1) {
							downloadListView.post(new DownloadListScrollRunnable(this));
						}
						downloadRefreshed = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same master switch and preferences file as isDownloadNotificationEnabled but a
	 * different ON/OFF key for uploads.
	 */
	public final boolean isUploadNotificationEnabled() {
		boolean ret = false;
		try {
			SharedPreferences settings = mActivity.getSharedPreferences(mActivity.getString(2131493449), 0);
			settings.getString(mActivity.getString(2131493088), "");
			if (settings.getBoolean(mActivity.getString(2131493450), false)
					&& "ON".equalsIgnoreCase(settings.getString(mActivity.getString(2131493514), "OFF"))) {
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Posts uiid, the trimmed password and the trimmed serverUrl argument under the key status.
	 * DownloadFeedbackResponseHandler receives the password, and any exception is swallowed.
	 */
	public void feedbackDownloadSuccess(String password, String serverUrl, int state) {
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			client.setTimeout(20000);
			RequestParams params = new RequestParams();
			params.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
			params.put("password", StringUtils.nullToEmpty(password).trim());
			params.put("status", StringUtils.nullToEmpty(serverUrl).trim());
			StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei());
			client.post(mActivity, mActivity.getString(2131493152), params, new DownloadFeedbackResponseHandler(this, password));
		} catch (Exception e) {

		}
	}

	/**
	 * Upload counterpart of getDownloadPositionMap, reading from the upload preferences file.
	 */
	public final HashMap getUploadPositionMap() {
		HashMap ret = new HashMap();
		SharedPreferences settings = null;
		int uploadOldPos = -1;
		int uploadNewPos = -1;
		int currFinished = -1;
		try {
			settings = mActivity.getSharedPreferences(AppConstant.sharePrefsUpload, 0);
			uploadOldPos = settings.getInt("upload_old_position_changed", -1);
			uploadNewPos = settings.getInt("upload_new_position_changed", -1);
			currFinished = settings.getInt("upload_position_curr_finished", -1);
			ret.put("upload_old_position_changed", uploadOldPos);
			ret.put("upload_new_position_changed", uploadNewPos);
			ret.put("upload_position_curr_finished", currFinished);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public FolderDetailResJsonParse getFolderDetailParse() {
		return folderDetailParse;
	}

	/**
	 * Takes the extension from the URL and asks MimeTypeMap for its type, so "a/b/clip.mp4" looks
	 * up "mp4". Returns null when there is no extension or the type is unknown, and an empty
	 * string only after an exception.
	 */
	public String getMimeType(String url) {
		String ret = null;
		try {
			String extension = MimeTypeMap.getFileExtensionFromUrl(url);
			if (!StringUtils.isEmptyOrNull(extension)) {
				ret = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = "";
		}
		return ret;
	}

	/**
	 * Returns the live child for a visible position and otherwise has the adapter build a detached
	 * view. With the first visible position at 10 and 5 children, positions 10 to 14 are on
	 * screen: 12 gives child 2, and 20 gives a new view that is not displayed. Returns null when
	 * the list or its adapter is missing or empty.
	 */
	public View getViewByPosition(int pos, ListView listView) {
		if (listView == null || (listView.getAdapter() == null || listView.getAdapter().isEmpty())) {
			return null;
		}
		final int firstListItemPosition = listView.getFirstVisiblePosition();
		final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
		int total = listView.getCount();
		if (pos >= firstListItemPosition && pos <= lastListItemPosition) {
			int ii = listView.getChildCount();
			int jj = listView.getCount();
			return listView.getChildAt(pos - firstListItemPosition);
		} else {
			int ii = listView.getChildCount();
			int jj = listView.getCount();
			return listView.getAdapter().getView(pos, null, listView);
		}
	}

	/**
	 * Maps a visible position to child pos + 1 instead of subtracting the first visible position,
	 * so position 0 gives child 1. Unlike getViewByPosition, an empty adapter is not treated as
	 * null.
	 */
	public View getViewByPositionOfPullToRefreshListView(int pos, ListView listView) {
		if (listView == null || listView.getAdapter() == null) {
			return null;
		}
		final int firstListItemPosition = listView.getFirstVisiblePosition();
		final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
		if (pos >= firstListItemPosition && pos <= lastListItemPosition) {
			return listView.getChildAt(pos + 1);
		} else {
			return listView.getAdapter().getView(pos, null, listView);
		}
	}

	public UrlShareParser getmUrlShareParser() {
		return urlShareParser;
	}

	/**
	 * Loads the stored positions into the download fields. When new differs from old, or both are
	 * 0, it looks up that row, caches its layout, icons and progress bar, then stores old = new.
	 * Old 2 and new 3 cache row 3 and store 3/3, so a repeat call does nothing. A new position of
	 * -1 or a missing row view stops early.
	 */
	public void updateDownloadViews() {
		try {
			HashMap downloadMap = getDownloadPositionMap();
			if (downloadMap.isEmpty()) {
				return;
			}
			downloadNewPosition = (Integer) downloadMap.get("download_new_position_changed");
			downloadOldPosition = (Integer) downloadMap.get("download_old_position_changed");
			downloadCurrFinished = (Integer) downloadMap.get("download_position_curr_finished");
			if (downloadNewPosition == -1) {
				return;
			}
			if (downloadOldPosition != downloadNewPosition
					|| (downloadOldPosition == downloadNewPosition && downloadNewPosition == ZERO)) {
				int ii = downloadListView.getSelectedItemPosition();
				int jj = downloadListView.getCount();
				ii = downloadListView.getChildCount();
				downloadItemView = getViewByPosition(downloadNewPosition, downloadListView);
				if (downloadItemView == null) {
					int kk = downloadListView.getCount();
					int ll = downloadListView.getChildCount();
					return;
				}
				try {
					downloadItemLayout = (RelativeLayout) downloadItemView
							.findViewById(R.id.layout_folder_item_main_layout);
				} catch (Exception eXception) {
					eXception.printStackTrace();
				}
				try {
					downloadIconFirst = (ImageView) downloadItemView.findViewById(R.id.folder_item_icon_first);
				} catch (Exception eXception) {
					eXception.printStackTrace();
				}
				try {
					downloadIconSecond = (ImageView) downloadItemView.findViewById(R.id.folder_item_icon_second);
				} catch (Exception ignored) {
				}
				try {
					downloadIconThird = (ImageView) downloadItemView.findViewById(R.id.folder_item_icon_third);
				} catch (Exception eXception) {
					eXception.printStackTrace();
				}
				try {
					downloadProgressBar = (ProgressBar) downloadItemView
							.findViewById(R.id.layout_folder_item_progressBar);
				} catch (Exception eXception) {
					eXception.printStackTrace();
				}
				// Marking old equal to new keeps later calls from looking up the same row again
				// until the position moves.
				saveDownloadPrefs(downloadNewPosition, downloadNewPosition, downloadCurrFinished);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as updateDownloadViews over the upload list and preferences, with the row's views
	 * found by numeric id.
	 */
	public void updateUploadViews() {
		try {
			HashMap uploadMap = getUploadPositionMap();
			if (uploadMap.isEmpty()) {
				return;
			}
			uploadNewPosition = (Integer) uploadMap.get("upload_new_position_changed");
			uploadOldPosition = (Integer) uploadMap.get("upload_old_position_changed");
			uploadCurrFinished = (Integer) uploadMap.get("upload_position_curr_finished");
			if (uploadNewPosition == -1) {
				return;
			}
			if (uploadOldPosition != uploadNewPosition
					|| (uploadOldPosition == uploadNewPosition && uploadNewPosition == ZERO)) {
				int ii = uploadListView.getSelectedItemPosition();
				int jj = uploadListView.getCount();
				ii = uploadEntries.size();
				uploadItemView = getViewByPosition(uploadNewPosition, uploadListView);
				if (uploadItemView == null) {
					int kk = uploadListView.getCount();
					int ll = uploadEntries.size();
					return;
				}
				try {
					uploadItemLayout = (RelativeLayout) uploadItemView.findViewById(2131231051);
				} catch (Exception eXception) {
					eXception.printStackTrace();
				}
				try {
					uploadIconFirst = (ImageView) uploadItemView.findViewById(2131230951);
				} catch (Exception eXception) {
					eXception.printStackTrace();
				}
				try {
					uploadIconSecond = (ImageView) uploadItemView.findViewById(2131230955);
				} catch (Exception ignored) {
				}
				try {
					uploadIconThird = (ImageView) uploadItemView.findViewById(2131230965);
				} catch (Exception eXception) {
					eXception.printStackTrace();
				}
				try {
					uploadProgressBar = (ProgressBar) uploadItemView.findViewById(2131231055);
				} catch (Exception eXception) {
					eXception.printStackTrace();
				}
				saveUploadPrefs(uploadNewPosition, uploadNewPosition, uploadCurrFinished);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after mView is inflated. Finds the tab and list views, hides the placeholder label
	 * and adds layout listeners to both lists. It then takes listType from the
	 * up_down_request_code_identifier argument when present and loads history with a 1000 ms show
	 * delay.
	 */
	public void initComponents() {
		downloadTab = (RelativeLayout) mView.findViewById(R.id.folder_main_layout_download);
		uploadTab = (RelativeLayout) mView.findViewById(R.id.folder_main_layout_upload);
		downloadTabLabel = (TextView) mView.findViewById(R.id.folder_main_layout_download_label);
		uploadTabLabel = (TextView) mView.findViewById(R.id.folder_main_layout_upload_label);
		thirdTabLabel = (TextView) mView.findViewById(R.id.folder_main_layout_other_label);
		clickableLabel = (TextView) mView.findViewById(R.id.folder_main_layout_tap_to_edit_label);
		placeholderLabel = (TextView) mView.findViewById(R.id.folder_main_layout_tap_other_label);
		if (placeholderLabel != null) {
			placeholderLabel.setText(mActivity.getString(2131493061));
			placeholderLabel.setVisibility(View.GONE);
		}
		uploadListView = (ListView) mView.findViewById(R.id.folder_chat_list_item_listview);
		try {
			uploadListView.getViewTreeObserver().addOnGlobalLayoutListener(new UploadListLayoutListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		downloadListView = (ListView) mView.findViewById(R.id.folder_notification_list_item_listview);
		try {
			downloadListView.getViewTreeObserver().addOnGlobalLayoutListener(new FolderLayoutListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		arguments = getArguments();
		if (arguments != null && arguments.containsKey("up_down_request_code_identifier")) {
			listType = arguments.getInt("up_down_request_code_identifier", 26);
		}
		loadEntries(1000);
	}

	/**
	 * Queries every download history row, newest first, and rebuilds each as a DownloadEntity with
	 * status 5 and an index equal to its place in the result. It returns an empty list for no rows
	 * and null on any failure. The finally block closes the database in every case.
	 */
	public final ArrayList loadDownloadHistory() {
		ArrayList returnArray = null;
		try {
			if (downloadHistoryDb == null) {
				createDownloadDb();
			}
			openDownloadDb();
			returnArray = new ArrayList();
			downloadCursor = downloadHistoryDb
					.rawByWhere(
							"SELECT _id,password,download_total,thumbnail_path,file_paths,file_total,"
									+ "download_time,point_total,messages_unread,limited_time_free_download,limited_time_file_exists,"
									+ "allow_friend_add,download_type,file_urls,total_size,is_new,uploaded_time,"
									+ "using_key_for_download,number_key_need_to_download,rating,average_rating FROM download_history"
									+ " ORDER BY download_time DESC ", null);
			if (downloadCursor != null && downloadCursor.moveToFirst()) {
				int i = 0;
				DownloadEntity downEntity = null;
				ArrayList tempPathArray = null;
				ArrayList tempUrlArray = null;
				String password = "";
				String thumbnailPath = "";
				String downloadTime = "";
				do {
					tempPathArray = new ArrayList();
					tempUrlArray = new ArrayList();
					String paths = downloadCursor.getString(4);
					String urls = downloadCursor.getString(13);
					if (!StringUtils.isEmptyOrNull(paths)) {
						// Paths and URLs are stored as "|"-separated text. A leading "|" is
						// dropped before splitting, so "|a.jpg|b.jpg" is split as "a.jpg|b.jpg".
						if (paths.startsWith("|")) {
							paths = StringUtils.nullToEmpty(paths.substring(1));
						}
						String[] paths2 = StringUtils.splits(paths, "|");
						for (int k = 0; k < paths2.length; k++) {
							tempPathArray.add(paths2[k]);
						}
					}
					if (!StringUtils.isEmptyOrNull(urls)) {
						if (urls.startsWith("|")) {
							urls = StringUtils.nullToEmpty(urls.substring(1));
						}
						String[] urls2 = StringUtils.splits(urls, "|");
						for (int k = 0; k < urls2.length; k++) {
							tempUrlArray.add(urls2[k]);
						}
					}
					password = downloadCursor.getString(1);
					thumbnailPath = downloadCursor.getString(3);
					downloadTime = downloadCursor.getString(1);
					int fileTotal2 = tempUrlArray.size();
					int fileNum = tempPathArray.size();
					// Arguments are taken by column index from the SELECT above, so changing that
					// column list means updating every index here.
					downEntity = new DownloadEntity(i, downloadCursor.getString(0),
							downloadCursor.getString(3),
							tempPathArray,
							tempUrlArray,
							new ArrayList(),
							downloadCursor.getString(5),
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
							"",
							downloadCursor.getString(9),
							downloadCursor.getString(10),
							"0",
							downloadCursor.getInt(17),
							downloadCursor.getFloat(20),
							downloadCursor.getFloat(19),
							downloadCursor.getInt(18),
							0,
							false);
					downEntity.getAddedNew();
					returnArray.add(downEntity);
					i++;
				} while (downloadCursor.moveToNext());
				downloadCursor.close();
			}
			int eent = returnArray.size();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			closeDownloadDb();
		}
		return returnArray;
	}

	/**
	 * Reloads only the list chosen by listType, replacing that field with the query result. With
	 * rows, the list is shown after time ms and the argument entity is restored. Otherwise (no
	 * rows, a null result or another listType) the arguments are still restored and message 5555
	 * is posted.
	 */
	public final void loadEntries(long time) {
		try {
			if (listType == 26) {
				uploadEntries = loadUploadHistory();
				if (uploadEntries != null && uploadEntries.size() > 0) {
					showUploadList(time);
					restoreFromArguments();
					return;
				}
			} else if (listType == 25) {
				downloadEntries = loadDownloadHistory();
				if (downloadEntries != null && downloadEntries.size() > 0) {
					showDownloadList(time);
					restoreFromArguments();
					return;
				}
			}
			restoreFromArguments();
			Message msg = Message.obtain();
			msg.what = 5555;
			mHandler.sendMessage(msg);
		} catch (Exception e) {

		}
	}

	/**
	 * Same pattern as loadDownloadHistory, plus a third "|" list for video thumbnails from column
	 * 15. The thumbnail_path column is passed twice to the UploadEntity constructor.
	 */
	public final ArrayList loadUploadHistory() {
		ArrayList returnArray = null;
		try {
			if (uploadHistoryDb == null) {
				createUploadDb();
			}
			openUploadDb();
			returnArray = new ArrayList();
			uploadCursor = uploadHistoryDb
					.rawByWhere(
							"SELECT _id,password,download_total,thumbnail_path,file_paths,file_total,"
									+ "upload_time,point_total,messages_unread,limited_time_free_download,limited_time_file_exists,"
									+ "allow_friend_add,upload_type,file_urls,number_key_need_to_download,video_thumb_paths FROM upload_history"
									+ " ORDER BY upload_time DESC ", null);
			if (uploadCursor != null && uploadCursor.moveToFirst()) {
				int i = 0;
				UploadEntity upEntity = null;
				ArrayList tempPathArray = null;
				ArrayList tempUrlArray = null;
				ArrayList videoThumbPath = null;
				String password = "";
				String thumbnailPath = "";
				do {
					tempPathArray = new ArrayList();
					tempUrlArray = new ArrayList();
					videoThumbPath = new ArrayList();
					String thumbPath = uploadCursor.getString(15);
					String paths = uploadCursor.getString(4);
					String urls = uploadCursor.getString(13);
					if (!StringUtils.isEmptyOrNull(thumbPath)) {
						if (thumbPath.startsWith("|")) {
							thumbPath = StringUtils.nullToEmpty(thumbPath.substring(1));
						}
						String[] paths2 = StringUtils.splits(thumbPath, "|");
						for (int k = 0; k < paths2.length; k++) {
							videoThumbPath.add(paths2[k]);
						}
					}
					if (!StringUtils.isEmptyOrNull(paths)) {
						if (paths.startsWith("|")) {
							paths = StringUtils.nullToEmpty(paths.substring(1));
						}
						String[] paths2 = StringUtils.splits(paths, "|");
						for (int k = 0; k < paths2.length; k++) {
							tempPathArray.add(paths2[k]);
						}
					}
					if (!StringUtils.isEmptyOrNull(urls)) {
						if (urls.startsWith("|")) {
							urls = StringUtils.nullToEmpty(urls.substring(1));
						}
						String[] urls2 = StringUtils.splits(urls, "|");
						for (int k = 0; k < urls2.length; k++) {
							tempUrlArray.add(urls2[k]);
						}
					}
					password = uploadCursor.getString(1);
					thumbnailPath = uploadCursor.getString(3);
					upEntity = new UploadEntity(i, uploadCursor.getString(0),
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
							videoThumbPath,
							tempPathArray,
							tempUrlArray,
							uploadCursor.getInt(14));
					returnArray.add(upEntity);
					i++;
				} while (uploadCursor.moveToNext());
				uploadCursor.close();
			}
			returnArray.size();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {

			closeUploadDb();
		}
		return returnArray;
	}

	/**
	 * Posts code 24 with the old position and the addedNew value in the message's data bundle.
	 */
	public void sendAddedMessage(int oldPos, int addedNew) {
		Message msg = Message.obtain();
		msg.what = 24;
		Bundle bundle = new Bundle();
		bundle.putInt("position", oldPos);
		bundle.putInt("addedNew", addedNew);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * Posts code 22; startDownloadFor sends status 0 for the entry it is about to start.
	 */
	public void sendDownloadStatusMessage(int state, int pos) {
		Message msg = Message.obtain();
		msg.what = 22;
		Bundle bundle = new Bundle();
		bundle.putInt("newStatus", state);
		bundle.putInt("position", pos);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * Sets both limit times on the first upload whose title equals password and refreshes the
	 * adapter; no match leaves the list unchanged.
	 */
	public final void updateUploadTime(String password, String uploadTime, String limitTime) {
		try {
			if (StringUtils.isEmptyOrNull(password)) {
				return;
			}
			password = StringUtils.nullToEmpty(password);
			UploadEntity uploadEntity = null;
			if (uploadEntries != null && uploadEntries.size() > 0) {
				for (int i = 0; i < uploadEntries.size(); i++) {
					uploadEntity = (UploadEntity) uploadEntries.get(i);
					if (uploadEntity != null) {
						if (password.equals(uploadEntity.getTitleItem())) {
							uploadEntity.setLimitKeyTime(uploadTime);
							uploadEntity.setLimitTimeFileExists(limitTime);
							uploadEntries.set(i, uploadEntity);
							uploadEntity.getTitleItem();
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

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Inflates and wires the view only the first time and keeps it in mView for later calls. On
	 * the first pass the download database is created and opened and the upload database created
	 * before the components read history. Reuse only creates the download adapter if absent and
	 * opens it. Either way, a missing connection posts message -1983.
	 */
	@Override
	public View onCreateView(LayoutInflater contextInflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			mActivity.setCurrentTab(2);
			mActivity.setmCurrentTab("tab_folder_identifier");
			if (mView == null) {
				mView = inflateLayout(contextInflater, container);
				createDownloadDb();
				if (downloadHistoryDb == null) {
					createDownloadDb();
				}
				openDownloadDb();
				createUploadDb();
				initComponents();
				bindTouchListeners();
				bindClickListeners();
			} else {
				try {
					if (mView != null) {
						// A view can have only one parent, so a reused view is removed from its
						// old container before being returned for reattachment.
						if (mView.getParent() != null) {
							((ViewGroup) mView.getParent()).removeView(mView);
						}
					}
				} catch (Exception e2) {
				}
				if (downloadHistoryDb == null) {
					createDownloadDb();
				}
				openDownloadDb();
			}
			if (!NetworkDetected.networkAvailable(mActivity) || !NetworkDetected.isConnectedOrConnecting(mActivity)) {
				Message msg = Message.obtain();
				msg.what = -1983;
				mHandler.sendMessage(msg);
			}
		} catch (Exception eXception) {
			eXception.printStackTrace();
		}
		return mView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void onEvent(Intent intent) {

	}

	@Override
	public void onPause() {
		super.onPause();
	}
	/**
	 * Hands the bundle to UploadListUpdater run on the UI thread, where list and adapter changes
	 * are made.
	 */
	public void onReceiveListener(Bundle bundle) {
		mActivity.runOnUiThread(new UploadListUpdater(this, bundle));
	}
	/**
	 * Handles the activity's launch intent once. A rating action updates the matching download's
	 * rating, and an action named by a string resource clears both lists. Either way the intent is
	 * then set to null so a later resume does not repeat the work.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			Intent intent = mActivity.getIntent();
			if (intent != null && intent.getAction().equalsIgnoreCase("red.shc.RATING.REQUEST.ACTION")) {
				updateRating(intent.getStringExtra("red.shc.rating.password"),
						intent.getFloatExtra("red.shc.rating.value", 0.0F));
				mActivity.setIntent(null);
			} else if (intent != null && intent.getAction().equalsIgnoreCase(mActivity.getString(2131492873))) {
				if (downloadEntries != null && (!downloadEntries.isEmpty() && downloadEntries.size() > 0)) {
					downloadEntries.clear();
					if (downloadAdapter != null) {
						downloadAdapter.notifyDataSetChanged();
					}
				}
				if (uploadEntries != null && (!uploadEntries.isEmpty() && uploadEntries.size() > 0)) {
					uploadEntries.clear();
					if (uploadAdapter != null) {
						uploadAdapter.notifyDataSetChanged();
					}
				}
				mActivity.setIntent(null);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * Handles only a change-time success broadcast while uploads are shown. Its three extras,
	 * keyed by string resources, are passed on as password, upload time and limit time.
	 */
	@Override
	public void onUpdate(String title, Intent intent) {
		super.onUpdate(title, intent);
		if (intent == null) {
			return;
		}
		try {
			if (intent.getAction().equals("red.shc.CHANGE.TIME.SUCCESS.ACTION")
					&& listType == 26) {
				String passwordAdded = intent.getStringExtra(mActivity.getString(2131492987));
				String videoTotal = intent.getStringExtra(mActivity.getString(2131492976));
				String limitTime = intent.getStringExtra(mActivity.getString(2131492986));
				updateUploadTime(passwordAdded, videoTotal, limitTime);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	/**
	 * Posts code 12 with the same bundle keys as sendDownloadStatusMessage, so the handler tells
	 * the two apart only by the code.
	 */
	public final void sendUploadStatusMessage(int state, int pos) {
		Message msg = Message.obtain();
		msg.what = 12;
		Bundle bundle = new Bundle();
		bundle.putInt("newStatus", state);
		bundle.putInt("position", pos);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * Does nothing before createDownloadDb has run, and open failures are swallowed, so a later
	 * query on a closed database fails inside its caller's try.
	 */
	public final void openDownloadDb() {
		try {
			if (downloadHistoryDb != null) {
				downloadHistoryDb.open();
			}
		} catch (Exception e) {

		}
	}

	public final void openUploadDb() {
		try {
			if (uploadHistoryDb != null) {
				uploadHistoryDb.open();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Creates a new adapter bound to mActivity, which still has to be opened before any query.
	 */
	public final void createDownloadDb() {
		try {
			downloadHistoryDb = new DownloadHistoryDBAdapter(mActivity);
		} catch (Exception e) {

		}
	}

	/**
	 * @param folderDetailParse
	 *            the folderDetailParse to set
	 */
	public void setFolderDetailParse(FolderDetailResJsonParse folderDetailParse) {
		this.folderDetailParse = folderDetailParse;
	}

	/**
	 * @param urlShareParser
	 *            the urlShareParser to set
	 */
	public void setmUrlShareParser(UrlShareParser urlShareParser) {
		this.urlShareParser = urlShareParser;
	}

	/**
	 * Shows a notification for a finished download when notifications are enabled.
	 */
	public void showNotificationWhenDownloadFinish(CharSequence message, DownloadEntity entity) {
		try {
			boolean allowShowNotification = isDownloadNotificationEnabled();
			entity.getTitleItem();
			if (allowShowNotification) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setComponent(
						new ComponentName(mActivity.getPackageName(), AppMain.class.getName()));
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle bundle = new Bundle();
				bundle.putBoolean("appRunning", appRunning(mActivity));
				bundle.putInt("up_down_request_code_identifier", listType);
				bundle.putParcelable("downloadEntity", entity);
				bundle.putBoolean("startFromNotification", true);
				intent.putExtras(bundle);
				// A random five-digit number serves as both the PendingIntent request code and the
				// notification id, so successive notifications get separate ids unless the draw
				// repeats.
				int id = Integer.parseInt(StringUtils.randNumberString(5));
				PendingIntent pi = PendingIntent.getActivity(mActivity, id, intent,
						PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
				String titleItem = String.format(mActivity.getString(2131493103),
						entity.getTitleItem());
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mActivity)
						.setSmallIcon(2131165427).setTicker(message)
						.setContentTitle(mActivity.getString(2131492940)).setContentText(titleItem)
						.setContentIntent(pi).setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
						.setStyle(new NotificationCompat.BigTextStyle().bigText(titleItem));
				NotificationManager mNotificationManager = (NotificationManager) mActivity
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = mBuilder.build();
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notification.defaults |= Notification.DEFAULT_SOUND;
				notification.defaults |= Notification.DEFAULT_VIBRATE;
				notification.defaults |= Notification.DEFAULT_LIGHTS;
				mNotificationManager.notify(id, notification);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shows a notification for a finished upload when notifications are enabled.
	 */
	public void showNotificationWhenUploadFinish(CharSequence message, UploadEntity entity, String uploadTime) {
		if (entity == null) {
			return;
		}
		try {
			entity.setDateTime(uploadTime);
			entity.getFileUrlSize();
			entity.getFileNumber();
			boolean allowShowNotification = isUploadNotificationEnabled();
			entity.getTitleItem();
			entity.getDateTime();
			if (allowShowNotification) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setComponent(
						new ComponentName(mActivity.getPackageName(), AppMain.class.getName()));
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle bundle = new Bundle();
				bundle.putBoolean("startFromNotification", true);
				bundle.putBoolean("appRunning", appRunning(mActivity));
				bundle.putInt("up_down_request_code_identifier", listType);
				bundle.putParcelable("uploadEntity", entity);
				if (entity.getUploadType() == 0) {
					bundle.putInt("request_code_identifier", 8);
				} else if (entity.getUploadType() == 1) {
					bundle.putInt("request_code_identifier", 9);
				}
				intent.putExtras(bundle);
				int id = Integer.parseInt(StringUtils.randNumberString(5));
				PendingIntent pi = PendingIntent.getActivity(mActivity, id, intent,
						PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
				String titleItem = String.format(mActivity.getString(2131493290), entity.getTitleItem());
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mActivity)
						.setSmallIcon(2131165427).setTicker(message)
						.setContentTitle(mActivity.getString(2131492940)).setContentText(titleItem)
						.setContentIntent(pi).setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
						.setStyle(new NotificationCompat.BigTextStyle().bigText(titleItem));
				NotificationManager mNotificationManager = (NotificationManager) mActivity
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = mBuilder.build();
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notification.defaults |= Notification.DEFAULT_SOUND;
				notification.defaults |= Notification.DEFAULT_VIBRATE;
				notification.defaults |= Notification.DEFAULT_LIGHTS;
				mNotificationManager.notify(id, notification);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void createUploadDb() {
		try {
			uploadHistoryDb = new UploadHistoryDBAdapter(mActivity);
		} catch (Exception e) {

		}
	}

	/**
	 * Called with the index of a download that changed. It renumbers entries from that index
	 * onward and then advances the stored running position by one row upward. An empty list resets
	 * the positions to -1, -1 with finished 5 and clears the failure list. An index past the
	 * stored new position only refreshes the adapter.
	 */
	public void refreshDownloadList(int currDownloadPos) {
		try {
			HashMap positionMap = getDownloadPositionMap();
			int downloadCurrFin = (Integer) positionMap.get("download_position_curr_finished");
			int newPos = (Integer) positionMap.get("download_new_position_changed");
			if (downloadEntries == null || downloadEntries.isEmpty()) {
				saveDownloadPrefs(-1, -1, 5);
				SharedPreferences settings = mActivity.getSharedPreferences(AppConstant.sharePrefsDownload, 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("download_failure_password", "");
				editor.commit();
				return;
			}
			// Re-index the entries from the given position onward.
			if (downloadEntries.size() > 0) {
				int size = downloadEntries.size();
				DownloadEntity downloadEntity = null;
				for (int j = currDownloadPos; j < size; j++) {
					downloadEntity = (DownloadEntity) downloadEntries.get(j);
					downloadEntity.setPosition(j);
					downloadEntries.set(j, downloadEntity);
				}
			}
			// Nothing more to move when the given position is past the running one.
			if (currDownloadPos > newPos) {
				if (downloadAdapter != null) {
					downloadAdapter.notifyDataSetChanged();
				}
				return;
			}
			// A stored position beyond the list is clamped to the last index, so new 7 with five
			// rows becomes 4.
			if (newPos >= downloadEntries.size()) {
				newPos = downloadEntries.size() - 1;
			}
			int refreshPos = newPos - 1;
			String currConversationOldNewPast = "--> downloadOldPos=" + positionMap.get("download_old_position_changed") + "|downloadCurrPos="
					+ newPos + "|downloadNewPos=" + refreshPos + "|"
					+ "mDownloadListView.getAdapter().getCount()=" + downloadListView.getAdapter().getCount();
			// Reaching the running row resets the positions to -1, -1 with finished 5, which lets
			// startDownloadFor begin another entry. Otherwise old becomes new and new becomes new
			// - 1: with new 4 and an index of 2, the stored values become old 4 and new 3.
			if (currDownloadPos == newPos) {
				saveDownloadPrefs(-1, -1, 5);
			} else {
				saveDownloadPrefs(newPos, refreshPos, downloadCurrFin);
			}
			if (downloadListView != null && newPos > -1) {
				downloadListView.setSelection(refreshPos);
				downloadListView.refreshDrawableState();
				downloadListView.invalidate();
				downloadListView.invalidateViews();
				downloadListView.requestLayout();
				downloadListView.requestFocus();
				ProgressBar progressBar = null;
				// Row newPos's progress bar is read before updateDownloadViews switches the cached
				// fields to the row at the refreshed position.
				View convertView = getViewByPosition(newPos, downloadListView);
				if (convertView != null) {
					progressBar = (ProgressBar) convertView
							.findViewById(R.id.layout_folder_item_progressBar);
				}
				updateDownloadViews();
				if (downloadItemView != null) {
					int finish = 0;
					if (progressBar != null) {
						finish = progressBar.getProgress();
					}
					// Copies progress from the old row onto the newly cached row and then zeroes
					// the old row, so the bar moves up one row. With new 4 and refresh 3, row 3
					// takes row 4's values and row 4 drops to 0.
					if (downloadProgressBar != null) {
						downloadProgressBar.setProgress((progressBar != null) ? progressBar.getProgress() : 0);
						downloadProgressBar
								.setSecondaryProgress((progressBar != null) ? progressBar.getSecondaryProgress() : 0);
						downloadProgressBar.setSelected(true);
						downloadProgressBar.refreshDrawableState();
						downloadProgressBar.invalidate();
						downloadProgressBar.requestLayout();
						downloadProgressBar.requestFocus();
						finish = downloadProgressBar.getProgress();
					}
				}
				if (progressBar != null) {
					progressBar.setProgress(0);
					progressBar.setSecondaryProgress(0);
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
	 * Performs the same steps as addNewDownloadToEntryList: prepend, restyle to the download tab,
	 * record the first title, renumber and scroll to the top.
	 */
	public void updateDownloadEntryList(ArrayList keyVals) {
		try {
			if (keyVals == null || keyVals.isEmpty()) {
				return;
			}
			listType = 25;
			downloadTab.setBackgroundResource(2131165346);
			uploadTab.setBackgroundResource(2131165350);
			downloadTabLabel.setTextColor(mActivity.getResources().getColor(2131034296));
			uploadTabLabel.setTextColor(mActivity.getResources().getColor(2131034147));
			if (downloadEntries == null) {
				downloadEntries = new ArrayList();
			}
			int downSize = downloadEntries.size();
			if (downloadAdapter == null || (downloadEntries == null || downloadEntries.isEmpty())) {
				loadEntries(1000);
			}
			if (uploadListView != null) {
				uploadListView.setVisibility(View.GONE);
			}
			if (downloadListView != null) {
				downloadListView.setVisibility(View.VISIBLE);
			}
			downSize = downloadEntries.size();
			downloadEntries.addAll(0, keyVals);
			saveDownloadFailurePassword(((DownloadEntity) keyVals.get(0)).getTitleItem());
			if (downloadAdapter == null) {
				downloadAdapter = null;
				downloadAdapter = new DownloadAdapter(mActivity, mHandler, downloadEntries);
				downloadListView.setAdapter(downloadAdapter);
			} else {
				if (downloadEntries.size() == 1) {
					DownloadEntity downloadEntity = (DownloadEntity) downloadEntries.get(0);
					if (downloadEntity.getDownloadStatus() == -1) {
						downloadAdapter = null;
						downloadAdapter = new DownloadAdapter(mActivity, mHandler, downloadEntries);
						downloadListView.setAdapter(downloadAdapter);
					}
				}
			}
			DownloadEntity tempDownloadEntity = null;
			int size = 0;
			if (downloadEntries.size() > 0) {
				size = downloadEntries.size();
				for (int j = size - 1; j >= 0; j--) {
					tempDownloadEntity = (DownloadEntity) downloadEntries.get(j);
					tempDownloadEntity.setPosition(j);
					downloadEntries.set(j, tempDownloadEntity);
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
			downloadRefreshed = true;
		} catch (Exception eXception) {
			eXception.printStackTrace();
		}
	}

	/**
	 * Same steps as addNewUploadToEntryList, except that the two tab labels receive the opposite
	 * pair of text colors.
	 */
	public void updateUploadEntryList(ArrayList keyVals, int requestCode, boolean fromNotification) {
		try {
			uploadTab.setBackgroundResource(2131165349);
			downloadTab.setBackgroundResource(2131165347);
			downloadTabLabel.setTextColor(mActivity.getResources().getColor(2131034296));
			uploadTabLabel.setTextColor(mActivity.getResources().getColor(2131034147));
			if (keyVals == null || keyVals.isEmpty()) {
				return;
			}
			uploadFromNotification = fromNotification;
			listType = 26;
			requestCodeIdentifier = requestCode;
			if (uploadEntries == null) {
				uploadEntries = new ArrayList();
			}
			if (uploadAdapter == null || (uploadEntries == null || uploadEntries.isEmpty())) {
				loadEntries(1000);
			}
			if (uploadListView != null) {
				uploadListView.setVisibility(View.VISIBLE);
			}
			if (downloadListView != null) {
				downloadListView.setVisibility(View.GONE);
			}
			uploadEntries.addAll(0, keyVals);
			saveUploadFailurePassword(((UploadEntity) keyVals.get(0)).getTitleItem());
			if (uploadAdapter == null) {
				uploadAdapter = new UploadAdapter(mActivity, mHandler, uploadEntries);
				uploadListView.setAdapter(uploadAdapter);
			} else {
				if (uploadEntries.size() == 1) {
					UploadEntity uploadEntity = (UploadEntity) uploadEntries.get(0);
					if (uploadEntity.getUploadStatus() == -1) {
						uploadAdapter = new UploadAdapter(mActivity, mHandler, uploadEntries);
						uploadListView.setAdapter(uploadAdapter);
					}
				}
			}
			UploadEntity tempUploadEntity = null;
			if (uploadEntries.size() > 0) {
				for (int j = uploadEntries.size() - 1; j >= 0; j--) {
					tempUploadEntity = (UploadEntity) uploadEntries.get(j);
					tempUploadEntity.setPosition(j);
					uploadEntries.set(j, tempUploadEntity);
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
			uploadRefreshed = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Caches the upload row views for the position startUploadFor just saved, then queues
	 * UploadStartRunnable on the UI thread.
	 */
	public void uploadAsync(int lastPendingPos) {
		updateUploadViews();
		mActivity.runOnUiThread(new UploadStartRunnable(this, lastPendingPos));
	}

	/**
	 * Upload counterpart of refreshDownloadList. It resets to -1, -1 with finished 5 when the
	 * index equals the running position. Otherwise it stores old = new and new = new - 1, after
	 * clamping new to the last index, and moves the progress up one row.
	 */
	public void refreshUploadList(int currUploadPos) {
		try {
			HashMap positionMap = getUploadPositionMap();
			int uploadCurrFin = (Integer) positionMap.get("upload_position_curr_finished");
			int newPos = (Integer) positionMap.get("upload_new_position_changed");
			if (uploadEntries == null || uploadEntries.isEmpty()) {
				saveUploadPrefs(-1, -1, 5);
				SharedPreferences settings = mActivity.getSharedPreferences(AppConstant.sharePrefsUpload, 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("upload_failure_password", "");
				editor.commit();
				return;
			}
			// Re-index the entries from the given position onward.
			if (!uploadEntries.isEmpty() && uploadEntries.size() > 0) {
				int size = uploadEntries.size();
				UploadEntity uploadEntity = null;
				for (int j = currUploadPos; j < size; j++) {
					uploadEntity = (UploadEntity) uploadEntries.get(j);
					uploadEntity.setPosition(j);
					uploadEntries.set(j, uploadEntity);
				}
			}
			// Nothing more to move when the given position is past the running one.
			if (currUploadPos > newPos) {
				if (uploadAdapter != null) {
					uploadAdapter.notifyDataSetChanged();
				}
				return;
			}
			String oldConversationGetPast = "--> 11111. uploadOldPos=" + positionMap.get("upload_old_position_changed")
					+ "|uploadCurrPos=" + newPos + "|uploadNewPos=" + uploadNewPosition + "|"
					+ "mUploadListView.getAdapter().getCount()=" + uploadListView.getAdapter().getCount();
			if (newPos >= uploadEntries.size()) {
				newPos = uploadEntries.size() - 1;
			}
			int refreshPos = newPos - 1;
			String newConversationGetPast = "--> 22222. uploadOldPos=" + positionMap.get("upload_old_position_changed")
					+ "|uploadCurrPos=" + newPos + "|uploadNewPos=" + refreshPos + "|"
					+ "mUploadListView.getAdapter().getCount()=" + uploadListView.getAdapter().getCount();
			if (currUploadPos == newPos) {
				saveUploadPrefs(-1, -1, 5);
			} else {
				saveUploadPrefs(newPos, refreshPos, uploadCurrFin);
			}
			if (uploadListView != null && newPos > -1) {
				uploadListView.setSelection(refreshPos);
				uploadListView.refreshDrawableState();
				uploadListView.invalidate();
				uploadListView.invalidateViews();
				uploadListView.requestLayout();
				uploadListView.requestFocus();
				ProgressBar progressBar = null;
				View convertView = getViewByPosition(newPos, uploadListView);
				if (convertView != null) {
					progressBar = (ProgressBar) convertView.findViewById(2131231055);
				}
				updateUploadViews();
				if (uploadItemView != null) {
					int finish = 0;
					if (progressBar != null) {
						finish = progressBar.getProgress();
					}
					if (uploadProgressBar != null) {
						uploadProgressBar.setProgress((progressBar != null) ? progressBar.getProgress() : 0);
						uploadProgressBar
								.setSecondaryProgress((progressBar != null) ? progressBar.getSecondaryProgress() : 0);
						uploadProgressBar.setSelected(true);
						uploadProgressBar.refreshDrawableState();
						uploadProgressBar.invalidate();
						uploadProgressBar.requestLayout();
						uploadProgressBar.requestFocus();
						finish = uploadProgressBar.getProgress();
					}
				}
				if (progressBar != null) {
					progressBar.setProgress(0);
					progressBar.setSecondaryProgress(0);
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
	 * The first argument is stored as the old position. commit returns after the write, so the
	 * next getDownloadPositionMap sees the new values.
	 */
	public final void saveDownloadPrefs(int currRefresh, int newPos, int currFinished) {
		SharedPreferences settings = mActivity.getSharedPreferences(AppConstant.sharePrefsDownload, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("download_old_position_changed", currRefresh);
		editor.putInt("download_new_position_changed", newPos);
		editor.putInt("download_position_curr_finished", currFinished);
		editor.commit();
	}
	
	/**
	 * Writes the three positions and appends the password in a single commit, so they change
	 * together. The append uses the comma-fenced format: ",abc," plus "xyz" gives ",abc,xyz,".
	 */
	public final void saveDownloadPrefsWithPassword(int currRefresh, int newPos, int currFinished, String password) {
		SharedPreferences settings = mActivity.getSharedPreferences(AppConstant.sharePrefsDownload, 0);
		String currPasswords = settings.getString("download_failure_password", "");
		if (StringUtils.isEmptyOrNull(currPasswords)) {
			currPasswords = ",";
		}
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("download_old_position_changed", currRefresh);
		editor.putInt("download_new_position_changed", newPos);
		editor.putInt("download_position_curr_finished", currFinished);
		editor.putString("download_failure_password", (currPasswords + password + ","));
		editor.commit();
	}
	
	/**
	 * Upload counterpart of saveDownloadPrefs; the first argument is stored as the old position.
	 */
	public final void saveUploadPrefs(int lastRefresh, int newPos, int currFinished) {
		SharedPreferences settings = mActivity.getSharedPreferences(AppConstant.sharePrefsUpload, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("upload_old_position_changed", lastRefresh);
		editor.putInt("upload_new_position_changed", newPos);
		editor.putInt("upload_position_curr_finished", currFinished);
		editor.commit();
	}
	
	/**
	 * Writes the upload positions and appends the password to the upload failure list in one
	 * commit, so an empty store becomes ",title,".
	 */
	public final void saveUploadPrefsWithPassword(int lastRefresh, int newPos, int currFinished, String password) {
		SharedPreferences settings = mActivity.getSharedPreferences(AppConstant.sharePrefsUpload, 0);
		String currPasswords = settings.getString("upload_failure_password", "");
		if (StringUtils.isEmptyOrNull(currPasswords)) {
			currPasswords = ",";
		}
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("upload_old_position_changed", lastRefresh);
		editor.putInt("upload_new_position_changed", newPos);
		editor.putInt("upload_position_curr_finished", currFinished);
		editor.putString("upload_failure_password", (currPasswords + password + ","));
		editor.commit();
	}
	
}
