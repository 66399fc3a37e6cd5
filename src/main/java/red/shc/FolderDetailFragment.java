/*
 * Shows the files of one upload or download folder in a grid and lets the user delete selected
 * files, the whole folder, or download records. onCreateView reads a request type and a parcelled
 * entity from the arguments. For uploads it prefers file rows stored in the upload-file history
 * database over the entity's own lists, and builds thumbnail cache paths for non-zero upload
 * types. The parallel path, url and thumbnail lists then go to ImageFolderDetailAdapter. The three
 * history database adapters are created lazily, opened just before use and closed afterwards.
 * onResume checks the violation-report preferences and, when a stored password is found, switches
 * to the my-option tab and shows a report screen.
 */
package red.shc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.FileUtils;
import brirolix.grasys.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import red.shc.adapter.ImageFolderDetailAdapter;
import red.shc.cache.DownloadHistoryDBAdapter;
import red.shc.cache.UploadFileHistoryDBAdapter;
import red.shc.cache.UploadHistoryDBAdapter;
import red.shc.model.DownloadEntity;
import red.shc.model.UploadEntity;
import red.shc.model.UploadFileEntity;
import red.shc.parser.FolderDetailResJsonParse;
import red.shc.parser.UrlShareParser;

import unnamed.CancelSelectionClickListener;
import unnamed.DeleteSelectionClickListener;
import unnamed.DownloadItemNegativeListener;
import unnamed.DownloadItemPositiveListener;
import unnamed.FirstOptionTouchListener;
import unnamed.FolderDeleteConfirmListener;
import unnamed.FolderDetailDialogClickListener;
import unnamed.FolderDetailHandler;
import unnamed.FolderDetailResponseHandler;
import unnamed.FolderDetailRightClickListener;
import unnamed.OptionCancelClickListener;
import unnamed.SecondOptionTouchListener;
import unnamed.ThirdOptionTouchListener;
import unnamed.UploadDeleteClickListener;

/**
 * Most state is public so that the listener and handler classes built with this fragment can read
 * and change it directly.
 */
public class FolderDetailFragment extends BaseFragment {
	public static final int defaultFlag = 0;
	public int requestType = AppConstant.UPLOAD_REQUEST;
	public TextView titleView;
	public GridView gridView;
	/**
	 * filePaths and fileUrls are kept index-aligned: deleteSelectedFiles removes the url at the
	 * same index as each removed path.
	 */
	public ArrayList filePaths = new ArrayList();
	public ArrayList fileUrls = new ArrayList();
	public ArrayList videoThumbPaths = new ArrayList();
	public ArrayList thumbCachePaths = new ArrayList();
	public String violationPassword;
	public ImageFolderDetailAdapter mImgFolderDetailAdapter;

	public View mView;
	public ImageView leftButton, rightButton, cancelButton, deleteButton;
	public TextView statusView, selectionView, deleteLabel;
	public ProgressBar progressBar;
	public Dialog confirmDialog = null;
	public Dialog progressDialog = null;
	public Dialog optionDialog = null;
	public DownloadEntity downloadEntity;
	public UploadEntity uploadEntity;
	public int uploadType = 0;
	/**
	 * Set to true only when the upload-file history database returned rows for this folder in
	 * onCreateView.
	 */
	public Boolean hasExistingRecords = false;
	public Cursor uploadFileCursor;

	public ArrayList uploadFileEntities = new ArrayList();

	/**
	 * Passed to the grid adapter and to each ResolveDnsCheck, so their results come back through
	 * this handler.
	 */
	public final Handler mHandler = new FolderDetailHandler(this);

	public UploadHistoryDBAdapter uploadHistoryAdapter = null;
	public DownloadHistoryDBAdapter downloadHistoryAdapter = null;
	public UploadFileHistoryDBAdapter uploadFileHistoryAdapter = null;
	public FolderDetailResJsonParse folderDetailParse;
	public UrlShareParser mUrlShareParser;

	/**
	 * If construction throws, the exception is discarded and the field keeps its previous value,
	 * which is null on the first call.
	 */
	public final void createUploadFileHistory() {
		try {
			uploadFileHistoryAdapter = new UploadFileHistoryDBAdapter(
					mActivity);
		} catch (Exception ex) {
		}
	}

	/**
	 * Does nothing while the adapter is null, so a failed create is followed by a silent no-op
	 * here.
	 */
	public final void openUploadFileHistory() {
		try {
			if (uploadFileHistoryAdapter != null) {
				uploadFileHistoryAdapter.open();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Static helper that deletes the selected file rows from the upload-file history, then removes
	 * the same files from the in-memory lists and updates the folder's total in the upload
	 * history. It resets the adapter's selection and hides the delete controls. When no files
	 * remain, it deletes the folder record and pops this screen. Both databases are closed at the
	 * end.
	 */
	public static void deleteSelectedFiles(FolderDetailFragment fragment,
			ArrayList listFileSelected) {
		if (fragment.uploadFileHistoryAdapter == null) {
			fragment.createUploadFileHistory();
		}

		try {
			fragment.openUploadFileHistory();
		} catch (Exception ex) {
		}

		String[] whereArgs = null;

		// With an empty selection nothing is deleted or redrawn; only the two databases are closed
		// below.
		if (listFileSelected.size() > 0) {
			whereArgs = new String[listFileSelected.size()];

			for (int i = 0; i < listFileSelected.size(); i++) {
				// Every element must be an UploadFileEntity; its id becomes one delete argument,
				// so three selected items give a three-element whereArgs.
				String realPass = ((UploadFileEntity) listFileSelected.get(i))
						.getId();
				whereArgs[i] = realPass;
			}

			fragment.uploadFileHistoryAdapter.delete(whereArgs);

			String thumbPath = "";

			// Walks backwards so removing index i does not shift indices still to be visited. The
			// test uses the adapter's selected path list, and urls are skipped when the url list
			// is shorter. Example: paths [a,b,c], urls [u1,u2,u3], selected [b] leaves urls
			// [u1,u3].
			for (int i = fragment.filePaths.size() - 1; i >= 0; i--) {
				if (fragment.mImgFolderDetailAdapter.getListFileSelected().contains(
						fragment.filePaths.get(i)) && i < fragment.fileUrls.size()) {
					fragment.fileUrls.remove(i);
				}
			}

			// Must run after the url loop, which needs the original path indices to find the
			// matching urls.
			fragment.filePaths.removeAll(fragment.mImgFolderDetailAdapter
					.getListFileSelected());

			// For non-zero upload types, thumbnails are recomputed from each remaining file, and
			// the same list object is shared by videoThumbPaths, thumbCachePaths and the entity.
			if (fragment.uploadEntity.getUploadType() != 0) {
				ArrayList tmpThumb = new ArrayList();

				for (int i = 0; i < fragment.filePaths.size(); i++) {
					thumbPath = FileUtils.getThumbPathVideoFromFile(
							fragment.mActivity,
							new File((String) fragment.filePaths.get(i)));

					tmpThumb.add(thumbPath);
				}

				fragment.videoThumbPaths = tmpThumb;
				fragment.thumbCachePaths = tmpThumb;
				fragment.uploadEntity.setVideoThumbPaths(tmpThumb);
			}

			if (fragment.uploadHistoryAdapter == null) {
				try {
					fragment.uploadHistoryAdapter = new UploadHistoryDBAdapter(
							fragment.mActivity);
				} catch (Exception ex) {
				}
			}

			try {
				if (fragment.uploadHistoryAdapter != null) {
					fragment.uploadHistoryAdapter.open();
				}
			} catch (Exception ex) {
			}

			// Both branches store the remaining paths on the entity; the stored total and path
			// string are rewritten only when files remain, because an empty folder's row is
			// deleted further down.
			if (fragment.filePaths.size() == 0) {
				fragment.uploadEntity.setFilePaths(fragment.filePaths);
			} else {
				fragment.uploadEntity.setFilePaths(fragment.filePaths);
				fragment.uploadHistoryAdapter.updateTotalFile(
						fragment.uploadEntity.getTitleItem(),
						fragment.filePaths.size(),
						fragment.uploadEntity.filePathToStringNew());
			}

			// Selection lists and the new thumbnail list are replaced before notifyDataSetChanged
			// so the grid redraws from the updated state.
			if (fragment.mImgFolderDetailAdapter != null)
				fragment.mImgFolderDetailAdapter
						.setListFileSelected(new ArrayList<>());
			if (fragment.mImgFolderDetailAdapter != null)
				fragment.mImgFolderDetailAdapter
						.setListPositionSelected(new ArrayList<>());
			if (fragment.mImgFolderDetailAdapter != null)
				fragment.mImgFolderDetailAdapter
						.setmVideoThumbPathCache(fragment.videoThumbPaths);
			if (fragment.mImgFolderDetailAdapter != null)
				fragment.mImgFolderDetailAdapter.notifyDataSetChanged();

			fragment.deleteLabel.setVisibility(View.GONE);
			fragment.deleteButton.setVisibility(View.GONE);

			// The intent is stored on the activity with setIntent rather than sent, carrying the
			// folder title and the updated entity for code that later reads the activity's intent.
			Intent myIntent = new Intent(
					"com.tokyo.okazu.DELETE.FILE.REQUEST.ACTION");

			myIntent.putExtra("com.tokyo.okazu.delete.file.password",
					fragment.uploadEntity.getTitleItem());

			myIntent.putExtra("com.tokyo.okazu.delete.file.value",
					fragment.uploadEntity);

			fragment.mActivity.setIntent(myIntent);

			// No files left: remove the whole folder record and leave the screen
			if (fragment.filePaths == null || fragment.filePaths.size() == 0) {
				// The folder title doubles as the key of the upload history row.
				String dbPassword = fragment.uploadEntity.getTitleItem();

				try {
					if (fragment.uploadHistoryAdapter == null) {
						try {
							fragment.uploadHistoryAdapter = new UploadHistoryDBAdapter(
									fragment.mActivity);
						} catch (Exception ex) {
						}
					}

					try {
						if (fragment.uploadHistoryAdapter != null) {
							fragment.uploadHistoryAdapter.open();
						}
					} catch (Exception ex) {
					}

					fragment.uploadHistoryAdapter.delete(dbPassword);
				} catch (Exception ex) {
				} finally {
					fragment.closeUploadHistory();
				}

				// Runs even if the delete above failed, since that failure is caught.
				fragment.mActivity.popFragments();
			}
		}

		// Reached on every path, including an empty selection, so the databases opened at the top
		// are always closed.
		fragment.closeUploadFileHistory();
		fragment.closeUploadHistory();
	}

	public final void createDownloadHistory() {
		try {
			downloadHistoryAdapter = new DownloadHistoryDBAdapter(mActivity);
		} catch (Exception ex) {
		}
	}

	public final void openDownloadHistory() {
		try {
			if (downloadHistoryAdapter != null) {
				downloadHistoryAdapter.open();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Builds a custom confirm dialog from dialog_confirm; positionTitle and positionMsg are
	 * Gravity values for the two texts. Both button listeners receive this fragment and the dialog
	 * so they can act and dismiss it. Any exception abandons the dialog without notice.
	 */
	public void confirmDelItemDownloadSelected(final Context context,
			String title, String message, String btnPos, String btnNeg,
			int positionTitle, int positionMsg) {
		try {
			final Dialog dialog = new Dialog(context);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(R.layout.dialog_confirm);

			TextView txtTitle = (TextView) dialog
					.findViewById(R.id.txt_title_confirm);
			TextView txtMessage = (TextView) dialog
					.findViewById(R.id.txt_message_confirm);

			if (txtTitle != null) {
				txtTitle.setText(title);
				txtTitle.setGravity(positionTitle);
			}

			if (txtMessage != null) {
				txtMessage.setText(message);
				txtMessage.setGravity(positionMsg);
			}

			Button btnOK = (Button) dialog.findViewById(R.id.btnOK);
			Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

			if (btnOK != null) {
				btnOK.setText(btnPos);
				btnOK.setOnClickListener(new DownloadItemPositiveListener(this, dialog));
			}

			if (btnCancel != null) {
				btnCancel.setText(btnNeg);
				btnCancel.setOnClickListener(new DownloadItemNegativeListener(this, dialog));
			}

			dialog.show();
		} catch (Exception ex) {
		}

	}

	/**
	 * Creates and opens the download history on demand, deletes the row keyed by password and
	 * always closes it. Returns false on any exception, including when the adapter could not be
	 * created.
	 */
	public boolean deleteDownloadRecord(String password) {
		boolean deleted = false;

		try {
			if (downloadHistoryAdapter == null) {
				createDownloadHistory();
			}

			openDownloadHistory();

			deleted = downloadHistoryAdapter.delete(password);
		} catch (Exception ex) {
			deleted = false;
		} finally {
			closeDownloadHistory();
		}

		return deleted;
	}

	/**
	 * The three close methods share one pattern: skip when the adapter is null and discard any
	 * exception, so they can be called after a failed open.
	 */
	public final void closeDownloadHistory() {
		try {
			if (downloadHistoryAdapter != null) {
				downloadHistoryAdapter.close();
			}
		} catch (Exception ex) {
		}
	}

	public final void closeUploadHistory() {
		try {
			if (uploadHistoryAdapter != null) {
				uploadHistoryAdapter.close();
			}
		} catch (Exception ex) {
		}
	}

	public final void closeUploadFileHistory() {
		try {
			if (uploadFileHistoryAdapter != null) {
				uploadFileHistoryAdapter.close();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Shows the folder action dialog with delete-files, delete-folder and cancel buttons. It is
	 * not cancelable, so only a button's listener can close it; each listener is given the dialog
	 * for that. The transparent window background lets the layout's own shape show, and each
	 * button also gets a touch listener.
	 */
	public final void showOptionDialog(Context parent) {
		try {
			final Dialog dialog = new Dialog(parent);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(R.layout.dialog_action_folder_detail);

			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			dialog.setCancelable(false);

			Button btnDeleteFiles = (Button) dialog
					.findViewById(R.id.btnDeleteFiles);
			Button btnDeleteFolder = (Button) dialog
					.findViewById(R.id.btnDeleteFolder);
			Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

			if (btnDeleteFiles != null) {
				btnDeleteFiles.setOnClickListener(new UploadDeleteClickListener(this, dialog));

				btnDeleteFiles.setOnTouchListener(new FirstOptionTouchListener(this, btnDeleteFiles));
			}

			if (btnDeleteFolder != null) {
				btnDeleteFolder.setOnClickListener(new FolderDeleteConfirmListener(this, dialog));

				btnDeleteFolder.setOnTouchListener(new SecondOptionTouchListener(this, btnDeleteFolder));
			}

			if (btnCancel != null) {
				btnCancel.setOnClickListener(new OptionCancelClickListener(this, dialog));

				btnCancel.setOnTouchListener(new ThirdOptionTouchListener(this, btnCancel));
			}

			dialog.show();
		} catch (Exception ex) {
		}
	}

	/**
	 * Acts only in multi-select mode: it turns that mode off, clears the selected files (not the
	 * selected positions) and hides the four selection controls.
	 */
	public void resetSelection() {

		if (mImgFolderDetailAdapter != null) {
			if (mImgFolderDetailAdapter.isMultiSelect) {
				mImgFolderDetailAdapter.isMultiSelect = Boolean.FALSE;

				mImgFolderDetailAdapter
						.setListFileSelected(new ArrayList<>());
				mImgFolderDetailAdapter.notifyDataSetChanged();

				selectionView.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				deleteLabel.setVisibility(View.GONE);
				deleteButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Returns the text after the last '/', falling back to the last '\\'. Example:
	 * "/sdcard/a/b.mp4" gives "b.mp4", while "b.mp4", null or empty gives "".
	 */
	public static String getFileName(FolderDetailFragment context, String filePath) {
		String muviName = "";

		try {
			if (!StringUtils.isEmptyOrNull(filePath)) {
				int position = filePath.lastIndexOf("/");

				if (position < 0) {
					position = filePath.lastIndexOf("\\");
				}

				if (position >= 0) {
					muviName = filePath.substring(position + 1);
				}
			}
		} catch (Exception ex) {
		}

		return muviName;
	}

	/**
	 * The view is built once and kept in mView. Later calls only detach it from its old parent,
	 * which a view must be before it is attached again, and restart the DNS check.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflateView(inflater, container);

			try {
				titleView = (TextView) mView
						.findViewById(R.id.tvwTitleOfFolderDetailScreen);

				gridView = (GridView) mView
						.findViewById(R.id.grd_img_folder_detail);

				leftButton = (ImageView) mView.findViewById(R.id.imgLeftBtn);

				rightButton = (ImageView) mView.findViewById(R.id.imgRightBtn);

				cancelButton = (ImageView) mView
						.findViewById(R.id.btn_cancel_selected);
				selectionView = (TextView) mView.findViewById(R.id.txt_selected);

				deleteButton = (ImageView) mView.findViewById(R.id.btn_delete_selected);
				deleteLabel = (TextView) mView.findViewById(R.id.txt_delete_selected);

				cancelButton.setOnClickListener(new CancelSelectionClickListener(this));

				deleteButton.setOnClickListener(new DeleteSelectionClickListener(this));

				Bundle data = getArguments();

				if (data != null) {
					// requestType stays UPLOAD_REQUEST when the key is absent.
					if (data
							.containsKey("up_down_request_code_identifier")) {
						requestType = data
								.getInt("up_down_request_code_identifier",
										AppConstant.UPLOAD_REQUEST);
					}

					if (requestType == AppConstant.UPLOAD_REQUEST) {
						uploadEntity = data
								.getParcelable("uploadEntity");

						titleView.setText(uploadEntity.getTitleItem());

						filePaths = uploadEntity.getFilePaths();
						fileUrls = uploadEntity.getFileUrl();
						videoThumbPaths = uploadEntity.getVideoThumbPaths();

						if (uploadFileHistoryAdapter == null) {
							createUploadFileHistory();
						}

						openUploadFileHistory();

						// Looks up stored file rows by the folder title; each row becomes an
						// UploadFileEntity as well as entries in the three lists.
						uploadFileCursor = uploadFileHistoryAdapter
								.existsByPassword(uploadEntity.getTitleItem());

						if (uploadFileCursor != null
								&& uploadFileCursor.moveToFirst()) {
							if (uploadFileCursor.getCount() > 0) {
								hasExistingRecords = true;

								ArrayList listFiles = new ArrayList();
								ArrayList videoUrl = new ArrayList();
								ArrayList thumbPaths = new ArrayList();

								// columns 2, 3 and 4: file path, file url, video thumb path
								do {
									listFiles.add(uploadFileCursor
											.getString(2));

									videoUrl.add(uploadFileCursor
											.getString(3));

									thumbPaths
											.add(uploadFileCursor
													.getString(4));

									UploadFileEntity uploadFileEntity = new UploadFileEntity(
											uploadFileCursor);

									uploadFileEntities.add(uploadFileEntity);
								} while (uploadFileCursor.moveToNext());

								uploadFileCursor.close();

								// When rows exist, the database lists replace the ones taken from
								// the parcelled entity.
								filePaths = listFiles;
								fileUrls = videoUrl;
								videoThumbPaths = thumbPaths;
							}
						}

						// Each cache path is external storage, appFolderName, ".Cache", then the
						// file name without its extension plus ".jpg". Example: "/x/movie.mp4"
						// gives ".../.Cache/movie.jpg". A path with no separator yields "" from
						// getThumbFileName, so its entry ends at the separator.
						String extension = ".jpg";

						if (uploadEntity.getUploadType() != 0) {

							for (int i = 0; i < filePaths.size(); i++) {
								String thumbName = getThumbFileName(
										(String) filePaths.get(i), extension);

								String path = Environment
										.getExternalStorageDirectory()
										.getPath();

								String fullPath = path
										+ File.separator
										+ AppConstant.appFolderName
										+ File.separator + ".Cache"
										+ File.separator + thumbName;

								thumbCachePaths.add(fullPath);

							}
						}

						uploadType = uploadEntity.getUploadType();

						mImgFolderDetailAdapter = new ImageFolderDetailAdapter(
								mActivity,
								mContext,
								mHandler,
								filePaths,
								videoThumbPaths,
								thumbCachePaths,
								fileUrls,
								uploadEntity.getTitleItem(),
								requestType,
								uploadType);

						gridView.setAdapter(mImgFolderDetailAdapter);
					} else if (requestType == AppConstant.DOWNLOAD_REQUEST) {
						downloadEntity = data
								.getParcelable("downloadEntity");

						titleView.setText(downloadEntity.getTitleItem());

						// Marks this download's history row with status 0 once the folder is
						// opened; failures are only printed.
						try {
							updateDownloadStatus(
									downloadEntity.getTitleItem(),
									0);
						} catch (Exception e) {
							e.printStackTrace(); 
						}

						filePaths = downloadEntity.getFilePaths();

						// For non-zero download types, each thumbnail cache path is the file path
						// with its extension changed to jpg.
						if (downloadEntity.getDownloadType() != 0) {
							for (int i = 0; i < filePaths.size(); i++) {
								String cachePath = replaceExtension(
										(String) filePaths.get(i), "jpg");
								thumbCachePaths.add(cachePath);
							}
						}
						fileUrls = downloadEntity.getFileUrl();

						uploadType = downloadEntity.getDownloadType();

						filePaths.size();

						// In download mode videoThumbPaths keeps whatever list the field already
						// held, empty on first creation.
						mImgFolderDetailAdapter = new ImageFolderDetailAdapter(
								mActivity,
								mContext,
								mHandler,
								filePaths,
								videoThumbPaths,
								thumbCachePaths,
								fileUrls,
								downloadEntity.getTitleItem(),
								requestType,
								uploadType);

						gridView.setAdapter(mImgFolderDetailAdapter);
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// Runs after success or failure, so the upload-file history opened above is not
				// left open.
				closeUploadFileHistory();
			}

			// dnsOkay is reset before each check so it reflects only the check started here.
			dnsOkay = false;
			new ResolveDnsCheck(this, mHandler).start();

			if (leftButton != null) {
				leftButton.setOnClickListener(new FolderDetailDialogClickListener(this));
			}

			if (rightButton != null) {
				rightButton.setOnClickListener(new FolderDetailRightClickListener(this));
			}

			
			// onCreateView runs before onResume, so this clear happens before the first onResume
			// reads the same preferences.
			clearViolationInfo();
		} else {
			try {
				if (mView.getParent() != null)
					((ViewGroup) mView.getParent()).removeView(mView);
			} catch (Exception ex) {
			}

			dnsOkay = false;
			new ResolveDnsCheck(this, mHandler).start();
		}
		return mView;
	}

	public final View inflateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.home_screen_tab_folder_detail,
				container, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public FolderDetailResJsonParse getFolderDetailParse() {
		return folderDetailParse;
	}

	public void setFolderDetailParse(FolderDetailResJsonParse folderDetailParse) {
		this.folderDetailParse = folderDetailParse;
	}

	public UrlShareParser getmUrlShareParser() {
		return mUrlShareParser;
	}
	public void setmUrlShareParser(UrlShareParser mUrlShareParser) {
		this.mUrlShareParser = mUrlShareParser;
	}

	@Override
	public void onUpdate(String event, String msg, Intent intent) {
		super.onUpdate(event, msg, intent);
	}

	/**
	 * Sends a GET with the device IMEI as uiid and the password, with a 20 second timeout; the
	 * response goes to FolderDetailResponseHandler with this fragment and URL. Nothing is sent
	 * when the password is null or empty.
	 */
	public static void fetchFolderDetailInfo(FolderDetailFragment fragment,
			String folderDetailURL, String password) {
		try {
			if (!StringUtils.isEmptyOrNull(password)) {
				AsyncHttpClient client = CustomHttpClient.createHttpClient();

				client.setTimeout(20000);

				RequestParams params = new RequestParams();
				params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity
						.getDeviceInfo().getImei()));
				params.put("password", StringUtils.nullToEmpty(password));

				client.get(fragment.mActivity, folderDetailURL, params,
						new FolderDetailResponseHandler(fragment, folderDetailURL));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Removes every key in the violation-info preferences; returns the commit result, or false on
	 * an exception.
	 */
	public final boolean clearViolationInfo() {
		try {
			SharedPreferences sharePrefsViolationInfo = mActivity
					.getSharedPreferences(
							AppConstant.sharePrefsViolationInfo,
							Activity.MODE_PRIVATE);

			SharedPreferences.Editor editor = sharePrefsViolationInfo.edit();

			editor.clear();

			return editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;
	}

	/**
	 * Returns the name between the last path separator and the last dot, plus extension. Example:
	 * "/a/b/clip.mp4" with ".jpg" gives "clip.jpg". A path without a separator gives "".
	 * "/a.b/clip" also gives "", since the dot precedes the separator and the substring throws.
	 */
	public final String getThumbFileName(String muviName, String extension) {
		String thumbFileName = "";

		try {
			if (StringUtils.isEmptyOrNull(muviName)) {
				return "";
			}

			int position = muviName.lastIndexOf("/");

			if (position < 0) {
				position = muviName.lastIndexOf("\\");
			}

			if (position < 0) {
				return "";
			}

			int dotPosition = muviName.lastIndexOf(".");

			int end = dotPosition < 0 ? muviName.length() : dotPosition;

			thumbFileName = muviName.substring(position + 1, end) + extension;

			return thumbFileName;
		} catch (Exception ex) {
		}

		return "";
	}

	/**
	 * The text after the last dot is the old extension, which is passed with the new one to
	 * StringUtils.replace; the new extension is given without a dot. Example: "/a/clip.mp4" yields
	 * old extension "mp4". With no dot, the old extension is just the last character, such as "p"
	 * for "clip".
	 */
	public final String replaceExtension(String muviName, String extension) {
		String muviNameWithoutExtension = "";

		try {
			if (StringUtils.isEmptyOrNull(muviName)) {
				return "";
			}

			int position = muviName.lastIndexOf(".");

			if (position < 0) {
				position = muviName.length() - 1;
			}

			String oldExtension = muviName.substring(position + 1,
					muviName.length());

			muviNameWithoutExtension = StringUtils.replace(muviName,
					oldExtension, extension);

			return muviNameWithoutExtension;
		} catch (Exception ex) {
			return "";
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * On the time-change broadcast in upload mode, two limit values are copied from the intent
	 * extras onto uploadEntity; the extra names come from string resources. Errors, such as a
	 * missing action, are discarded.
	 */
	@Override
	public void onUpdate(String event, Intent intent) {
		super.onUpdate(event, intent);

		if (intent != null) {
			try {
				if (intent.getAction().equals(
						"red.shc.CHANGE.TIME.SUCCESS.ACTION")
						&& requestType == AppConstant.UPLOAD_REQUEST) {
					intent.getStringExtra(mActivity.getString(2131492987));

					String limitKeyTime = intent.getStringExtra(mActivity
							.getString(2131492976));
					String limitTimeFileExists = intent
							.getStringExtra(mActivity.getString(2131492986));

					uploadEntity.setLimitKeyTime(limitKeyTime);
					uploadEntity.setLimitTimeFileExists(limitTimeFileExists);
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Creates and opens the download history on demand and always closes it. Returns the adapter's
	 * update result, or -1 when any step throws.
	 */
	public long updateDownloadStatus(String password, int status) {
		long updateRes = -1;
		try {
			if (downloadHistoryAdapter == null) {
				createDownloadHistory();
			}

			openDownloadHistory();

			updateRes = downloadHistoryAdapter.update(password, status);

		} catch (Exception ex) {
		} finally {
			closeDownloadHistory();
		}

		return updateRes;
	}

	/**
	 * Arguments take precedence over the activity's intent extras as the source of
	 * violationPassword.
	 */
	@Override
	public void onResume() {
		super.onResume();

		Bundle verificationVal = null;

		verificationVal = getArguments();

		if (verificationVal == null) {
			verificationVal = mActivity.getIntent().getExtras();
		}

		if (verificationVal != null) {
			violationPassword = verificationVal
					.getString("report.user.violation.terms.password");
		}

		HashMap violatedContent = new HashMap();

		try {
			SharedPreferences sharePrefsViolationInfo = mActivity
					.getSharedPreferences(
							AppConstant.sharePrefsViolationInfo,
							Activity.MODE_PRIVATE);

			String storedPassword = sharePrefsViolationInfo.getString(

					"report.user.violation.terms.password", "");

			String violationUrl = sharePrefsViolationInfo.getString(
					"report.user.violation.terms.url", "");

			// The map is filled only when a non-empty password is stored; the url may still be
			// empty.
			if (!StringUtils.isEmptyOrNull(storedPassword)) {
				violatedContent.put("report.user.violation.terms.password",
						storedPassword);

				violatedContent
						.put("report.user.violation.terms.url", violationUrl);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (violatedContent.containsKey("report.user.violation.terms.password")
				&& violatedContent
						.containsKey("report.user.violation.terms.url")) {
			String password = (String) violatedContent
					.get("report.user.violation.terms.password");
			String violationUrl = (String) violatedContent
					.get("report.user.violation.terms.url");

			if (!StringUtils.isEmptyOrNull(password)) {
				// Switches to the my-option tab and pushes a report screen carrying the stored
				// password and url.
				mActivity.setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);
				mActivity.setmCurrentTab("tab_my_option_identifier");

				MyPageReportFragment frag = new MyPageReportFragment();

				Bundle args = new Bundle();
				args.putString("report.user.violation.terms.password", password);
				args.putString("report.user.violation.terms.url", violationUrl);

				frag.setArguments(args);

				mActivity.pushFragments("tab_my_option_identifier", frag, true,
						true);

				// Cleared after the push so the next resume does not open the report screen again.
				clearViolationInfo();
			}
		}
	}
}
