/*
 * Uploads a batch of local files to a storage server as one multipart HTTP POST on a background
 * thread, then applies the outcome to the owning folder fragment's list, views and upload history.
 * doInBackground builds the request from the first UploadEntity and returns the response body on
 * HTTP 200. Otherwise it returns the numeric status, one of the sentinel strings declared below,
 * or null. Byte counts from the multipart entity's listener go through publishProgress to
 * onProgressUpdate, which updates the entry at the fragment's uploadNewPosition. onPostExecute
 * maps each sentinel to a message plus resetUploadState, or parses the body as JSON and merges it
 * into the entry and the history database, then calls startUploadFor on the fragment. The
 * fragment's uploadEntries, uploadNewPosition, adapter and views are mutable state shared by every
 * callback.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import brirolix.grasys.utils.CustomMultiPartEntity;
import brirolix.grasys.utils.CustomMultiPartEntity.ProgressListener;
import brirolix.grasys.utils.MimeTypeMap;
import brirolix.grasys.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import red.shc.CopyOfFolderFragment;
import red.shc.R;
import red.shc.adapter.UploadAdapter;
import red.shc.model.UploadEntity;
import red.shc.model.UploadResultJsonEntity;

/**
 * 文件上传异步线程，并将结果上传到指定的服务器.
 */
public class FileUploadTask extends AsyncTask<UploadEntity, Integer, String> {

	/**
	 * Sentinel results returned by doInBackground and matched with equalsIgnoreCase in
	 * onPostExecute. The negative numeric ones look like integers, so they must be tested before
	 * the StringUtils.isInteger branch there, or they would be handled as HTTP status codes.
	 */
	public String unknownHostCode = "-118388";
	public String clientProtocolCode = "-1983";
	public String parseErrorCode = "-1988";
	public String ioErrorCode = "-2011";
	public String genericErrorCode = "-838811";
	public String cancelledCode = "-831188";
	public String timeWaitCode = "time_wait";
	/**
	 * Shared by both SocketTimeoutException and ConnectTimeoutException, so onPostExecute handles
	 * the two alike.
	 */
	public String timeoutCode = "ConnectTimeoutExceptionOrSocketTimeoutException";
	public String statusLineNullCode = "statusLineNull";

	/**
	 * Every callback reads or writes this fragment's fields, including the entry list, the current
	 * index, the adapter and the progress views.
	 */
	public final CopyOfFolderFragment folderFragment;
	/**
	 * Assigned just before the request executes and read by the progress listener while the body
	 * is written.
	 */
	public long totalContentLength = 0;
	/**
	 * Kept as a field so either onCancelled overload can shut down its connection manager. It
	 * stays null until doInBackground passes its early checks.
	 */
	public HttpClient httpClient;
	/**
	 * Assigned before its own null check, so onPostExecute sees the same entity, or null, that the
	 * request was built from.
	 */
	public UploadEntity mUploadEntity;
	public HttpResponse httpResponse;

	public FileUploadTask(CopyOfFolderFragment folderFragment) {
		this.folderFragment = folderFragment;
	}

	@Override
	public String doInBackground(UploadEntity... params) {
		// A cancel requested before the work starts returns the sentinel without opening any
		// connection.
		if (isCancelled()) {
			return cancelledCode;
		}
		// With no progress bar, or with no entity or no paths below, the result is null.
		// onPostExecute then shows the parse-error message and calls resetUploadState.
		if (folderFragment.uploadProgressBar == null) {
			return null;
		}
		if (params == null || params.length < 1) {
			return null;
		}

		UploadEntity uploadEntity = params[0];
		mUploadEntity = uploadEntity;
		if (uploadEntity == null) {
			return null;
		}

		ArrayList<String> listPaths = uploadEntity.getFilePaths();
		if (listPaths == null || listPaths.isEmpty() || listPaths.size() == 0) {
			return null;
		}

		// Stays null unless the server answers 200, in which case it holds the body.
		String result = null;

		HttpParams httpParameters = new BasicHttpParams();

		HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);

        HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);

        // Expect: 100-continue lets the server refuse the request before the file bodies are sent.
        HttpProtocolParams.setUseExpectContinue(httpParameters, true);

        String agent = System.getProperty("http.agent");
        HttpProtocolParams.setUserAgent(httpParameters, agent);

		// 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes. The same value bounds the wait for a
		// pooled connection, the connect and each socket read.
		long timeoutConnection = 30 * 60 * 1000;
		ConnManagerParams.setTimeout(httpParameters, timeoutConnection);
		HttpConnectionParams.setConnectionTimeout(httpParameters, (int) timeoutConnection);
		int timeoutSocket = (int) timeoutConnection;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		httpClient = new DefaultHttpClient(httpParameters);

		HttpContext httpContext = new BasicHttpContext();

		String httpUrl = folderFragment.mActivity.getString(R.string.storage_server_upload);
		HttpPost httpPost = new HttpPost(httpUrl);
		try {
			// The listener runs on the upload thread as bytes are written. For example, 512,000 of
			// 2,048,000 bytes gives 0.25 * 100 = 25 percent.
			MultipartEntity entity = new CustomMultiPartEntity(new ProgressListener() {
				@Override
				public void transferred(long num) {
					// report the sent bytes as a percentage of the whole body
					publishProgress((int) ((num / (float) totalContentLength) * 100));
				}
			});

			String imei = StringUtils.nullToEmpty(folderFragment.mActivity.getDeviceInfo().getImei());

			String titleItem = uploadEntity.getTitleItem();
			uploadEntity.getLimitKeyTime();
			uploadEntity.getLimitTimeFileExists();
			String timeStoreHours = uploadEntity.getLimitHourFileExists();
			String timeStoreMinutes = uploadEntity.getLimitMinuteFileExists();
			String passwordFreeHours = uploadEntity.getLimitKeyHour();
			String passwordFreeMinutes = uploadEntity.getLimitKeyMinute();
			int shared = uploadEntity.getAllowFriendAdd();
			uploadEntity.getDateTime();

			entity.addPart("uiid", new StringBody(StringUtils.nullToEmpty(imei)));

			entity.addPart("password", new StringBody(titleItem));
			entity.addPart("time_store_hours", new StringBody(timeStoreHours));
			entity.addPart("time_store_minutes", new StringBody(timeStoreMinutes));
			entity.addPart("password_free_hours", new StringBody(passwordFreeHours));
			entity.addPart("password_free_minutes", new StringBody(passwordFreeMinutes));
			// Only 1 sends "TRUE". Any other value, including 0, sends "FALSE".
			entity.addPart("shared", new StringBody(shared == 1 ? "TRUE" : "FALSE"));
			entity.addPart("version", new StringBody("2"));
			entity.addPart("set_key", new StringBody(uploadEntity.getNumberKeyForDownload() + ""));

			// Request code 9 switches the field name to videos[]. Every file in the batch is added
			// under that one repeated name.
			String postNameParamter = "files[]";
			if (folderFragment.getRequestCodeIdentifier() == 9) {
				postNameParamter = "videos[]";
			}

			File sourceFile = null;
			// Paths that do not exist are skipped silently. A file whose MIME lookup or body
			// creation throws is logged and skipped, so the request can go out with text parts
			// only.
			for (int i = 0; i < listPaths.size(); i++) {
				sourceFile = new File(listPaths.get(i));
				if (sourceFile.exists()) {
					try {
						String type = MimeTypeMap.getMimeType(listPaths.get(i));
						entity.addPart(postNameParamter, new FileBody(sourceFile, type));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}

			// Computed only after all parts are added and before execute, so the listener divides
			// by the full body length.
			totalContentLength = entity.getContentLength();
			httpPost.setEntity(entity);
			httpResponse = httpClient.execute(httpPost, httpContext);
			StatusLine status = httpResponse.getStatusLine();
			// A missing status line gets its own sentinel and leads to the parse-error message.
			if (status == null) {
				return statusLineNullCode;
			}
			int statusCode = status.getStatusCode();
			// Any other status is returned as a decimal string, for example 504 becomes "504",
			// which onPostExecute parses back into an int.
			if (statusCode == 200) {
				result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
			} else {
				return statusCode + "";
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return clientProtocolCode;
		} catch (ParseException e) {
			e.printStackTrace();
			return parseErrorCode;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return unknownHostCode;
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			return timeoutCode;
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			return timeoutCode;
		} catch (IOException e) {
			e.printStackTrace();
			return ioErrorCode;
		} catch (Exception e) {
			e.printStackTrace();
			return genericErrorCode;
		} finally {
			// Runs on every path after the client exists, including the early returns. The body
			// has already been read into result, so shutting down here loses nothing.
			if (httpClient != null) {
				if (httpClient.getConnectionManager() != null) {
					httpClient.getConnectionManager().shutdown();
				}
			}
		}
		return result;
	}

	/**
	 * Marks the current upload entry as failed and resets the progress views.
	 */
	public void resetUploadState() {
		// Marks the entry at uploadNewPosition as failed, with status 4 and 0 percent. It also
		// shows the error and retry icons, zeroes both progress values and saves prefs with code 5
		// under the entry's title. Any exception is swallowed so callers can carry on.
		try {
			UploadEntity uploadEntity = null;
			if (folderFragment.uploadEntries != null && !folderFragment.uploadEntries.isEmpty()) {
				// The index guard keeps an out-of-range position from throwing. In that case no
				// entry is changed, but the views and prefs are still updated.
				if (folderFragment.uploadEntries.size() > folderFragment.uploadNewPosition) {
					uploadEntity = folderFragment.uploadEntries.get(folderFragment.uploadNewPosition);
				}
			}
			if (folderFragment.uploadIconSecond != null) {
				folderFragment.uploadIconSecond.setImageResource(R.drawable.icn_upload_error);
				folderFragment.uploadIconSecond.setVisibility(View.VISIBLE);
			}
			if (folderFragment.uploadIconThird != null) {
				folderFragment.uploadIconThird.setImageResource(R.drawable.icn_retry);
			}

			String videoPath = "";
			if (uploadEntity != null) {
				uploadEntity.setUploadPercent(0);
				uploadEntity.setUploadStatus(4);
				videoPath = StringUtils.nullToEmpty(uploadEntity.getTitleItem());
				folderFragment.uploadEntries.set(folderFragment.uploadNewPosition, uploadEntity);
			}

			if (folderFragment.uploadProgressBar != null) {
				folderFragment.uploadProgressBar.setProgress(0);
				folderFragment.uploadProgressBar.setSecondaryProgress(0);
			}
			// Called even when no entry was found, in which case the path argument is an empty
			// string.
			folderFragment.saveUploadPrefsWithPassword(folderFragment.uploadNewPosition, folderFragment.uploadNewPosition, 5, videoPath);
			if (folderFragment.uploadAdapter != null) {
				folderFragment.uploadAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			// ignored
		}
	}

	@Override
	public void onCancelled(String result) {
		// Shutting down the connection manager aborts a request still in flight. The adapter and
		// entry reset happen only when a client was created.
		if (httpClient != null) {
			if (httpClient.getConnectionManager() != null) {
				try {
					httpClient.getConnectionManager().shutdown();
					/** 上传失败，设置状态 {@link UploadAdapter} */
					if (folderFragment.uploadAdapter != null) {
						folderFragment.uploadAdapter.setUploading(false);
					}

					resetUploadState();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		try {
			super.onCancelled(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 文件上传到服务器后的结果处理函数
	 */
	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);

		// The adapter flag and message 64 are handled first, so the list leaves its uploading
		// state whatever the result.
		try {

			/** 上传结束，设置状态 {@link UploadAdapter} */
			if (folderFragment.uploadAdapter != null) {
				folderFragment.uploadAdapter.setUploading(false);
			}

			try {
				Message msg = Message.obtain();
				msg.what = 64;
				folderFragment.mHandler.sendMessage(msg);
			} catch (Exception e) {
				// ignored
			}

			// A null or empty result and a missing status line both end in the parse-error message
			// and the failed state.
			if (StringUtils.isEmptyOrNull(result)) {
				Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.message_parse_error), Toast.LENGTH_LONG).show();
				resetUploadState();
				return;
			} else if (statusLineNullCode.equalsIgnoreCase(result)) {
				Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.message_parse_error), Toast.LENGTH_LONG).show();
				resetUploadState();
				return;
			}

			// Timeout, protocol and unknown-host failures ask the user to retry on the network.
			// Parse, I/O and generic failures show the upload-failed message. Each one resets the
			// entry and returns.
			if (timeoutCode.equalsIgnoreCase(result)) {
				resetUploadState();
				Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.message_network_change_retry), Toast.LENGTH_LONG).show();
				return;
			}
			if (clientProtocolCode.equalsIgnoreCase(result)) {
				resetUploadState();
				Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.message_network_change_retry), Toast.LENGTH_LONG).show();
				return;
			}

			if (parseErrorCode.equalsIgnoreCase(result)) {
				resetUploadState();
				Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.upload_fail_retry), Toast.LENGTH_LONG).show();
				return;
			}

			if (unknownHostCode.equalsIgnoreCase(result)) {
				resetUploadState();
				Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.message_network_change_retry), Toast.LENGTH_LONG).show();
				return;
			}

			if (ioErrorCode.equalsIgnoreCase(result)) {
				resetUploadState();
				Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.upload_fail_retry), Toast.LENGTH_LONG).show();
				return;
			}

			if (genericErrorCode.equalsIgnoreCase(result)) {
				resetUploadState();
				Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.upload_fail_retry), Toast.LENGTH_LONG).show();
				return;
			}

			if (timeWaitCode.equalsIgnoreCase(result)) {
				resetUploadState();
				Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.wait), Toast.LENGTH_LONG).show();
				return;
			}

			isCancelled();

			// On this path doInBackground returned before creating httpClient, so both onCancelled
			// calls only reach their super implementations before the cancel message is shown.
			if (cancelledCode.equalsIgnoreCase(result)) {
				try {
					onCancelled();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					onCancelled(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.enter_cancel), Toast.LENGTH_LONG).show();

				return;
			}

			// 408 (request timeout) and 504 (gateway timeout) are treated as network problems. 2,
			// 4 and 5 open dialogs. Any other integer resets the entry and then falls through to
			// the layout and JSON handling below.
			if (StringUtils.isInteger(result)) {
				int statusLine = Integer.parseInt(result);
				if (statusLine == 408 || statusLine == 504) {
					resetUploadState();
					Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.message_network_change_retry), Toast.LENGTH_LONG).show();
					return;
				}

				if (statusLine == 2) {
					resetUploadState();
					folderFragment.customAlertDialog(folderFragment.mActivity.getString(R.string.title_default), folderFragment.mActivity.getString(R.string.error_password_not_exists), folderFragment.mActivity.getString(R.string.close), Gravity.CENTER, Gravity.CENTER);
					return;
				}

				if (statusLine == 4 || statusLine == 5) {
					resetUploadState();
					folderFragment.customAlertDialog(folderFragment.mActivity.getString(R.string.title_default), folderFragment.mActivity.getString(R.string.upload_message_close_pwd), folderFragment.mActivity.getString(R.string.close), Gravity.CENTER, Gravity.CENTER);
					return;
				}

				resetUploadState();
			}

			// Hides the upload item row and shows the first upload icon before the result is
			// parsed.
			if (folderFragment.getUploadItemLayout() != null) {
				folderFragment.getUploadItemLayout().setVisibility(View.GONE);
			}
			if (folderFragment.getUploadFirstIcon() != null) {
				folderFragment.getUploadFirstIcon().setVisibility(View.VISIBLE);
			}

			UploadResultJsonEntity resultJsonEntity;
			resultJsonEntity = new UploadResultJsonEntity(result);

			// Success requires status "1" and a non-empty path list. Success saves position code
			// 5, while the failure branches below save 4.
			if ("1".equalsIgnoreCase(resultJsonEntity.getStatus()) && mUploadEntity.getFilePaths() != null && mUploadEntity.getFilePaths().size() > 0) {
				folderFragment.saveUploadPositions(folderFragment.uploadNewPosition, folderFragment.uploadNewPosition, 5);
				ArrayList<String> listPaths = mUploadEntity.getFilePaths();
				ArrayList<String> thumbList = mUploadEntity.getVideoThumbPaths();
				String urlText = resultJsonEntity.urlsToString();
				int size = listPaths.size();
				String pathText = "";
				// Builds a pipe-led list. For example, paths a and b give "|a|b". Thumbnails
				// follow the same form.
				for (int i = 0; i < size; i++) {
					pathText += "|" + listPaths.get(i);
				}
				String videoThumbText = "";
				if (thumbList != null && !thumbList.isEmpty()) {
					// Video
					for (String title : thumbList) {
						videoThumbText += "|" + title;
					}
				}
				mUploadEntity.setUploadPercent(100);
				mUploadEntity.setUploadStatus(3);

				// When the pending flag is set, an older entry with the same title after the
				// current position is removed. Its files, thumbnails and URLs are placed ahead of
				// the new ones in the current entry.
				UploadEntity previousUploadEntity = null;
				UploadEntity preparingTemp = null;
				if (folderFragment.uploadEntries != null && !folderFragment.uploadEntries.isEmpty()) {
					if (folderFragment.uploadEntries.size() > folderFragment.uploadNewPosition) {
						preparingTemp = folderFragment.uploadEntries.get(folderFragment.uploadNewPosition);
					}
				}
				if (preparingTemp != null) {
					folderFragment.getUploadPendingFlag();
					if (folderFragment.getUploadPendingFlag()) {
						try {
							int index = folderFragment.findLastUploadIndexByTitle(mUploadEntity.getTitleItem(), folderFragment.uploadEntries);
							folderFragment.getUploadPendingFlag();
							int newPosition = folderFragment.uploadNewPosition;
							// Only an index greater than uploadNewPosition is removed. Removing a
							// later element leaves uploadNewPosition pointing at the same entry.
							if (index > -1 && index > newPosition) {
								previousUploadEntity = folderFragment.uploadEntries.remove(index);
								folderFragment.refreshDownloadList(index);
								folderFragment.getUploadPendingFlag();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					ArrayList<String> listRealUrlTemp = new ArrayList<String>();
					ArrayList<String> listThumpTemp = new ArrayList<String>();
					ArrayList<String> listLocalPathTemp = new ArrayList<String>();
					if (previousUploadEntity != null) {
						folderFragment.getUploadPendingFlag();
						listThumpTemp.addAll(previousUploadEntity.getVideoThumbPaths());
						listLocalPathTemp.addAll(previousUploadEntity.getFilePaths());
						listRealUrlTemp.addAll(previousUploadEntity.getFileUrl());
						urlText += previousUploadEntity.urlsToString();
						// Joining the two strings can leave a doubled separator where they meet,
						// and each is collapsed to a single pipe.
						urlText = StringUtils.replaceAll(urlText, "||", "|");
						videoThumbText += previousUploadEntity.videoThumbToString();
						videoThumbText = StringUtils.replaceAll(videoThumbText, "||", "|");
						pathText += previousUploadEntity.filePathToString();
						pathText = StringUtils.replaceAll(pathText, "||", "|");
					}
					// The older items come first in each list, followed by this upload's returned
					// URLs and the entry's own thumbnails and paths.
					listRealUrlTemp.addAll(listRealUrlTemp.size(), resultJsonEntity.urlsToArrayList());
					listThumpTemp.addAll(listThumpTemp.size(), preparingTemp.getVideoThumbPaths());
					listLocalPathTemp.addAll(listLocalPathTemp.size(), preparingTemp.getFilePaths());
					preparingTemp.setUploadStatus(3);
					preparingTemp.setVideoThumbPaths(listThumpTemp);
					preparingTemp.setFileUrl(listRealUrlTemp);
					preparingTemp.setFilePaths(listLocalPathTemp);
					preparingTemp.setUploadPercent(100);
					// mUploadEntity and preparingTemp now hold the same list instances, so a later
					// change to one shows in the other.
					mUploadEntity.setFileUrl(listRealUrlTemp);
					mUploadEntity.setFilePaths(listLocalPathTemp);
					mUploadEntity.setVideoThumbPaths(listThumpTemp);

					folderFragment.uploadEntries.set(folderFragment.uploadNewPosition, preparingTemp);
					if (folderFragment.uploadAdapter != null) {
						folderFragment.uploadAdapter.notifyDataSetChanged();
					}
				}
				// The history database is created if missing and opened here, and it is closed in
				// the finally block below.
				if (folderFragment.getUploadHistoryDb() == null) {
					folderFragment.createUploadDbFor();
				}
				folderFragment.openUploadDbFor();
				String insertDate = mUploadEntity.getDateTime();
				// A row found under the password returned by the server leads to an update.
				// Otherwise a new row is created under the entity's title.
				Cursor cursor = folderFragment.getUploadHistoryDb().exists(resultJsonEntity.getPassword());
				boolean isInserted = false;
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						isInserted = true;
					}
				}
				if (isInserted) {
					resultJsonEntity.getPassword();
					mUploadEntity.setDateTime(resultJsonEntity.getTimeUpload());
					if (folderFragment.uploadAdapter != null) {
						folderFragment.uploadAdapter.notifyDataSetChanged();
					}

					// The file count adds the older entry's count when one was merged. For
					// example, 3 new files plus 2 earlier ones gives "5". The other limits and
					// totals prefer the older entry's values.
					folderFragment.getUploadHistoryDb().updateByIndex(resultJsonEntity.getPassword(), resultJsonEntity.getPassword(), mUploadEntity.getDownloadTotal(), mUploadEntity.getThumbnail(), videoThumbText, pathText, urlText, (previousUploadEntity != null ? (size + previousUploadEntity.getFileNumber()) : size) + "", resultJsonEntity.getTimeUpload(), previousUploadEntity != null ? previousUploadEntity.getPointTotal() : mUploadEntity.getPointTotal(), (previousUploadEntity != null ? previousUploadEntity.getMsgUnreadTotal() : 0) + "", previousUploadEntity != null ? previousUploadEntity.getLimitKeyTime() : mUploadEntity.getLimitKeyTime(), previousUploadEntity != null ? previousUploadEntity.getLimitTimeFileExists() : mUploadEntity.getLimitTimeFileExists(), (previousUploadEntity != null ? previousUploadEntity.getAllowFriendAdd() : mUploadEntity.getAllowFriendAdd()) + "", ((previousUploadEntity != null ? previousUploadEntity : mUploadEntity).getUploadType()) + "", mUploadEntity.getNumberKeyForDownload());
				} else {
					if (folderFragment.uploadAdapter != null) {
						folderFragment.uploadAdapter.notifyDataSetChanged();
					}
					resultJsonEntity.getPassword();
					// A new row starts with this batch's file count and an unread count of "0".
					folderFragment.getUploadHistoryDb().create(mUploadEntity.getTitleItem(), mUploadEntity.getTitleItem(), mUploadEntity.getDownloadTotal(), mUploadEntity.getThumbnail(), videoThumbText, pathText, urlText, size + "", resultJsonEntity.getTimeUpload(), mUploadEntity.getPointTotal(), 0 + "", mUploadEntity.getLimitKeyTime(), mUploadEntity.getLimitTimeFileExists(), mUploadEntity.getAllowFriendAdd() + "", mUploadEntity.getUploadType() + "", (mUploadEntity.getNumberKeyForDownload()));
				}
				Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.upload_success), Toast.LENGTH_LONG).show();

				try {
					// Failed titles are kept as a comma-separated string. Wrapping the title in
					// commas means "ab" does not match inside ",xab,".
					if (folderFragment.getUploadFailurePassword().contains("," + mUploadEntity.getTitleItem() + ",")) {
						folderFragment.removeUploadFailurePassword(mUploadEntity.getTitleItem());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				String msg = String.format(folderFragment.mActivity.getString(R.string.upload_finish_with_argument), mUploadEntity.getTitleItem());
				folderFragment.showNotificationWhenUploadFinish(msg, mUploadEntity, insertDate);
			} else if ("2".equalsIgnoreCase(resultJsonEntity.getStatus())) {
				// Status "2" and "5" show specific messages. Any other status shows the
				// parse-error message. All three save position code 4 and reset the entry.
				folderFragment.saveUploadPositions(folderFragment.uploadNewPosition, folderFragment.uploadNewPosition, 4);
				Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.error_password_not_exists), Toast.LENGTH_LONG).show();
				resetUploadState();
			} else if ("5".equalsIgnoreCase(resultJsonEntity.getStatus())) {
				folderFragment.saveUploadPositions(folderFragment.uploadNewPosition, folderFragment.uploadNewPosition, 4);
				Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.error_storage), Toast.LENGTH_LONG).show();
				resetUploadState();
			} else {
				folderFragment.saveUploadPositions(folderFragment.uploadNewPosition, folderFragment.uploadNewPosition, 4);
				Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.message_parse_error), Toast.LENGTH_LONG).show();
				resetUploadState();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after every early return too, so the database is closed and startUploadFor is
			// called whatever the outcome.
			folderFragment.closeUploadDbFor();
			// 開始
			folderFragment.startUploadFor();
		}
	}

	/**
	 *
	 * @param progress
	 *            progress[0] is progress in percent.
	 */
	@Override
	public void onProgressUpdate(Integer... progress) {
		// Only an entry still in status 0 is updated, and only when the new percent is higher, so
		// the displayed value never moves backwards. The progress bar must exist, although only
		// the list entry and the adapter are updated.
		try {
			if (folderFragment.uploadProgressBar != null) {
				if (folderFragment.uploadEntries != null && !folderFragment.uploadEntries.isEmpty()) {
					if (folderFragment.uploadEntries.size() > folderFragment.uploadNewPosition) {
						UploadEntity uploadEntity = folderFragment.uploadEntries.get(folderFragment.uploadNewPosition);
						if (uploadEntity != null && uploadEntity.getUploadStatus() == 0) {
							if (progress[0] > uploadEntity.getUploadPercent()) {
								uploadEntity.setUploadPercent(progress[0]);
								folderFragment.uploadEntries.set(folderFragment.uploadNewPosition, uploadEntity);
								if (folderFragment.uploadAdapter != null) {
									folderFragment.uploadAdapter.notifyDataSetChanged();
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();

		// Runs on the UI thread before doInBackground: it marks the adapter as uploading and sends
		// message 62 to the fragment's handler.
		try {
			/** 開始上傳，設置狀態 {@link UploadAdapter} */
			if (folderFragment.uploadAdapter != null) {
				folderFragment.uploadAdapter.setUploading(true);
			}

			Message msg = Message.obtain();
			msg.what = 62;
			folderFragment.mHandler.sendMessage(msg);
		} catch (Exception e) {
			// ignored
		}
	}

	/**
	 * 取消請求
	 */
	@Override
	public void onCancelled() {
		// Used for cancellation without a result. It aborts any open connection and, only when a
		// client exists, clears the adapter's uploading flag and marks the entry failed.
		if (httpClient != null) {
			if (httpClient.getConnectionManager() != null) {
				try {
					httpClient.getConnectionManager().shutdown();
					/** 上傳失敗，設置狀態 {@link UploadAdapter} */
					if (folderFragment.uploadAdapter != null) {
						folderFragment.uploadAdapter.setUploading(false);
					}

					resetUploadState();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		try {
			super.onCancelled();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
