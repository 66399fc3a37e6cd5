/*
 * Downloads the files listed by one DownloadEntity on a background thread into a folder named
 * after its title under external storage, and reports the outcome to a CopyOfFolderFragment. The
 * AsyncTask lifecycle drives it: onPreExecute marks the adapter busy, doInBackground copies each
 * URL to disk and publishes a running percent, and onPostExecute hands the result string to
 * handleResult. handleResult updates the entry at the fragment's downloadStatusIndex, the download
 * and upload history databases and the notifications, and always finishes by starting the
 * fragment's next download. Cancellation instead sends the paths saved so far to the fragment's
 * handler and resets the entry.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import red.shc.AppConstant;
import red.shc.CopyOfFolderFragment;
import red.shc.R;
import red.shc.model.DownloadEntity;
import red.shc.model.UploadEntity;

/**
 * Holds state for one run, so an instance serves a single execute; the connection, path list and
 * byte counters are fields so the UI-thread callbacks can read what the worker thread left behind.
 */
public class FileDownloadTask extends
		AsyncTask<DownloadEntity, Integer, String> {

	/**
	 * doInBackground returns one of these strings or null, and handleResult picks its reaction by
	 * comparing them case-insensitively, so two codes must not share a value.
	 */
	public String resultNoNetwork = "-118388";
	public String resultTimeout = "-1983";
	public String resultServerError = "-1988";
	public String resultIoError = "-2011";
	public String resultNotFound = "NotFound";
	public String resultUnknownHost = "-838811";
	public String resultNoConnection = "-555555";
	public String resultMalformedUrl = "couldNotBeParsedAsAURL";
	public String resultSuccessful = "successful";
	public String resultCancelled = "-831188";

	/**
	 * Rebuilt from the entity's URLs on each run; for a non-zero download type the thumbnail URL
	 * sits at index 0, and handleResult relies on that offset when pairing URLs with paths.
	 */
	public ArrayList<String> urlList = new ArrayList<String>();
	/**
	 * Local paths of fully written files, in download order; a path is added only after its copy
	 * loop ends.
	 */
	public ArrayList<String> downloadedFilePaths = new ArrayList<String>();
	/**
	 * Index in fragment.downloadEntries of an older entry with the same title and status 5 or 3,
	 * or -1; handleResult removes that entry after a success.
	 */
	public int existingIndex = -1;
	public DownloadEntity downloadEntity;
	/**
	 * bytesDownloaded accumulates over every file of the run; downloadTotalSize is the denominator
	 * for the published percent.
	 */
	public long bytesDownloaded = 0, downloadTotalSize;
	/**
	 * Kept in a field so onCancelled, running on the UI thread, can disconnect a transfer that is
	 * still open.
	 */
	public HttpURLConnection connection;
	
	public final CopyOfFolderFragment fragment;

	public FileDownloadTask(final CopyOfFolderFragment fragment) {
		super();
		this.fragment = fragment;
	}


	/**
	 * Runs on the UI thread before doInBackground; a failure to post the handler message is
	 * swallowed so the download still starts.
	 */
	@Override
	public void onPreExecute() {
		super.onPreExecute();

		if (this.fragment.downloadAdapter != null)
			this.fragment.downloadAdapter.setDownloading(true);

		try {
			final Message msg = Message.obtain();
			msg.what = 59;
			fragment.mHandler.sendMessage(msg);
		} catch (Exception ex) {

		}
	}

	/**
	 * Posts a copy of the list, so the clear() that callers run right after sending does not empty
	 * what the handler receives; a null or empty list posts nothing.
	 */
	public final void sendFilePaths(ArrayList<String> filePaths) {
		try {
			if (filePaths == null || filePaths.isEmpty())
				return;
			Message msg = Message.obtain();
			msg.what = 54;
			Bundle b = new Bundle();
			b.putStringArrayList(fragment.mActivity.getString(R.string.app_file_paths),
					new ArrayList<String>(filePaths));
			msg.setData(b);
			fragment.mHandler.sendMessage(msg);
		} catch (Exception e) {

		}
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before comparing, and the prefix includes
	 * the separator, so "/data/app" is not taken as inside "/data/ap". An IOException counts as
	 * outside, so callers reject the path.
	 */
	private static boolean isWithinFolder(File base, File target) {
		try {
			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			return targetPath.equals(basePath)
					|| targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	public String buildFileName(String fileUrl, String addPrefix) {
		try {
			if (StringUtils.isEmptyOrNull(fileUrl))
				return "";
			int length = fileUrl.length();
			int index = fileUrl.lastIndexOf(".");
			if (index < 0)
				return "";
			String fileName = fileUrl.substring(index, length);
			fileName = StringUtils.nullToEmpty(addPrefix + fileName);
			return StringUtils.replaceAll(fileName, " ", "_");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Puts the entry at downloadStatusIndex back to percent 0 and status 4, resets the icons and
	 * progress bar, and saves prefs with 5; when the index is out of range the prefs are still
	 * saved, with an empty title.
	 */
	public void resetDownloadItem() {
		try {
			DownloadEntity downloadEntity = null;
			if (this.fragment.downloadEntries != null && !this.fragment.downloadEntries.isEmpty()
					&& this.fragment.downloadEntries.size() > this.fragment.downloadStatusIndex)
				downloadEntity = this.fragment.downloadEntries.get(this.fragment.downloadStatusIndex);
			if (this.fragment.downloadIconSecond != null) {
				this.fragment.downloadIconSecond.setImageResource(R.drawable.icon_download_wait);
				this.fragment.downloadIconSecond.setVisibility(View.VISIBLE);
			}
			if (this.fragment.downloadIconThird != null) {
				this.fragment.downloadIconThird.setImageResource(R.drawable.ic_item_delete);
			}

			String titleItem = "";
			if (downloadEntity != null) {
				titleItem = StringUtils.nullToEmpty(downloadEntity.getTitleItem());
				downloadEntity.setDownloadPercent(0);
				downloadEntity.setDownloadStatus(4);
				this.fragment.downloadEntries.set(this.fragment.downloadStatusIndex, downloadEntity);
			}
			if (this.fragment.downloadProgressBar != null) {
				this.fragment.downloadProgressBar.setProgress(0);
				this.fragment.downloadProgressBar.setSecondaryProgress(0);
			}
			this.fragment.saveDownloadPrefsWithPassword(this.fragment.downloadStatusIndex,
					this.fragment.downloadStatusIndex, 5, titleItem);

			if (this.fragment.downloadAdapter != null)
				this.fragment.downloadAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	@Override
	public String doInBackground(final DownloadEntity... drawable) {
		// A task cancelled before it starts still reports any paths left from an earlier run.
		if (this.isCancelled()) {
			sendFilePaths(downloadedFilePaths);
			if (downloadedFilePaths != null && !downloadedFilePaths.isEmpty())
				downloadedFilePaths.clear();
			return resultCancelled;
		}
		// A null result makes handleResult reset the entry without a message.
		if (this.fragment.downloadProgressBar == null)
			return null;
		if (downloadedFilePaths != null && !downloadedFilePaths.isEmpty())
			downloadedFilePaths.clear();
		if (drawable != null && drawable.length >= 1) {
			downloadEntity = drawable[0];
			if (downloadEntity == null)
				return null;

			downloadedFilePaths.size();
			urlList.size();
			downloadEntity.getFileUrl().size();

			// urlList is replaced from the entity's URL list, so the thumbnail inserted below goes
			// into this list and not into the entity's.
			urlList = StringUtils.copyArrayList(0, downloadEntity.getFileUrl().size() - 1,
					downloadEntity.getFileUrl());

			downloadedFilePaths.size();
			urlList.size();
			downloadEntity.getFileUrl().size();
			
			if (urlList == null || urlList.isEmpty())
				return null;
			
			if (urlList.size() == 0)
				return null;

			// For a non-zero type the thumbnail is downloaded first, so it becomes the first saved
			// path and the first progress contribution.
			if (downloadEntity.getDownloadType() != 0) {
				urlList.add(0, downloadEntity.getThumbnail());
			}

			downloadedFilePaths.size();
			urlList.size();
			downloadEntity.getFileUrl().size();

			String result = "";
			String titleItem = downloadEntity.getTitleItem();
			// A total below 1 is replaced by the first file's content length further down.
			downloadTotalSize = downloadEntity.getTotalSize(); 
			existingIndex = -1;
			// Finds the first entry whose status is 5 or 3 and whose title equals this one; the
			// search runs before any network work so handleResult can drop that entry later.
			try {
				if (downloadEntity != null && this.fragment.downloadEntries != null
						&& !this.fragment.downloadEntries.isEmpty()
						&& this.fragment.downloadEntries.size() >= 1) {
					int count = this.fragment.downloadEntries.size();
					DownloadEntity tempItem = null;
					for (int n = 0; n < count; n++) {
						tempItem = this.fragment.downloadEntries.get(n);
						if (tempItem.getDownloadStatus() != 5
								&& tempItem.getDownloadStatus() != 3)
							continue;
						downloadEntity.getTitleItem();
						tempItem.getTitleItem();
						if (downloadEntity.getTitleItem().equals(tempItem.getTitleItem())) {
							existingIndex = n;
							break; // for
						} // if
					} // for
				} // if
			} catch (Exception ex) {
				// an unreadable entry leaves the index at -1
			}
			// With titleItem "../x" the folder would resolve beside the app folder, so the
			// containment check returns null and nothing is written.
			File appFolder = new File(Environment.getExternalStorageDirectory()
					.getPath() + File.separator + AppConstant.appFolderName + File.separator + titleItem
					+ File.separator);
			File appBaseFolder = new File(Environment.getExternalStorageDirectory()
					.getPath() + File.separator + AppConstant.appFolderName);
			if (!isWithinFolder(appBaseFolder, appFolder))
				return null;
			boolean isExists = appFolder.exists();
			if (!isExists) {
				appFolder.mkdirs();
			}
			// each failing file records its result; success stands only while no file has failed
			for (String fileUrl : urlList) {
				// Checked once per file here and again for every chunk in the copy loop below.
				if (this.isCancelled()) {
					sendFilePaths(downloadedFilePaths);
					downloadedFilePaths.clear();
					return resultCancelled;
				}
				InputStream in = null;
				OutputStream out = null;
				try {
					// the decoded value is not used; a bad escape sequence still fails here
					URLDecoder.decode(fileUrl, "UTF-8");
					// Spaces are encoded only after the decode check, and the encoded URL is also
					// what buildFileName sees.
					fileUrl = StringUtils.replaceAll(fileUrl, " ", "%20");
					URL url = new URL(fileUrl);
					String fileName = "";
					// With title "trip" and URL ".../a%20b.mp4" the name becomes "trip_" plus the
					// current milliseconds plus ".mp4", so repeated runs do not reuse a name.
					fileName = titleItem + "_" + buildFileName(fileUrl, System.currentTimeMillis() + "");
					if (StringUtils.isEmptyOrNull(fileName)
							&& StringUtils.isUrl(fileUrl))
						fileName = titleItem + "_"
								+ new SimpleDateFormat("yyyyMMdd_HHmmss")
										.format(new Date());

					// A name that would escape the title folder is skipped and recorded as an I/O
					// error; the loop moves on to the next URL.
					if (!isWithinFolder(appFolder, new File(appFolder, fileName))) {
						result = resultIoError;
						continue;
					}

					// Stored in the field before connecting so a cancel arriving during connect()
					// can disconnect it.
					this.connection = (HttpURLConnection) url.openConnection();
					if (this.connection == null) {
						result = resultNoConnection;
						continue;
					}

					// In milliseconds; only the connect phase has a limit here.
					this.connection.setConnectTimeout(30000); // 30s
					this.connection.connect();
					
					// A 404 skips this file but the loop goes on; the result stays "NotFound"
					// unless a later failing file overwrites it.
					if (HttpURLConnection.HTTP_NOT_FOUND == this.connection.getResponseCode()) {
						result = resultNotFound;
						continue;
					}
					
					// HttpURLConnection returns -1 when the server sends no length.
					int contentLength = this.connection.getContentLength();
					if (this.downloadTotalSize < 1)
						this.downloadTotalSize = contentLength;
					// Only while no file is saved yet, which with a non-zero type is the
					// thumbnail: an entity total of 1000000 and a thumbnail of 20000 give a
					// denominator of 1020000.
					if (downloadEntity.getDownloadType() != 0 && this.downloadedFilePaths.isEmpty()) {
						this.downloadTotalSize += contentLength;
					}

					int count;
					in = new BufferedInputStream(url.openStream());
					String localPath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + AppConstant.appFolderName + File.separator + titleItem
							+ File.separator + fileName;

					// A file left at the same path is removed first; a failed delete is ignored
					// and the FileOutputStream below still writes to that path.
					File file = new File(localPath);
					try {
						if (file.exists()) {
							file.delete();
						}
					} catch (Exception ex) {

					}
					out = new FileOutputStream(localPath);
					// Progress is published after every 2048-byte chunk: 510000 of 1020000 bytes
					// gives 50.
					byte data[] = new byte[2048];
					while ((count = in.read(data)) != -1) {
						try {
							// Returning here leaves the partly written file out of
							// downloadedFilePaths; the output stream is closed by the finally
							// block.
							if (this.isCancelled()) {
								sendFilePaths(downloadedFilePaths);
								downloadedFilePaths.clear();
								return resultCancelled;
							}
						} catch (Exception e) {
						}
						this.bytesDownloaded += count;
						publishProgress((int) (this.bytesDownloaded * 100 / this.downloadTotalSize));
						out.write(data, 0, count);
					}
					out.flush();
					out.close();
					in.close();
					downloadedFilePaths.add(localPath);
					// Files A ok, B 404, C ok give "NotFound"; A 404 then B and C ok also give
					// "NotFound", so "successful" means every file was saved.
					if ("".equals(result))
						result = resultSuccessful;
				} catch (MalformedURLException me) {
					me.printStackTrace();
					result = resultMalformedUrl;
				} catch (IOException ie) {
					ie.printStackTrace();
					result = resultIoError;
					try {
						if (HttpURLConnection.HTTP_NOT_FOUND == this.connection.getResponseCode())
							result = resultNotFound;
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
					result = resultNoConnection;
				} finally {
					if (this.connection != null) {
						this.connection.disconnect();
						this.connection = null;
					}
					try {
						if (out != null)
							out.close();
					} catch (IOException ie) {
						ie.printStackTrace();
					}
				} // try/catch
			} // for

			return result;
		}
		// Reached when no entity array was passed.
		return null;
	}

	@Override
	public void onProgressUpdate(final Integer... downloadCurrProgress) {
		try {
			String msg = "---------->onProgressUpdate().downloadCurrProgress.percent="
					+ downloadCurrProgress[0];
			if (this.fragment.downloadProgressBar != null) {
				if (this.fragment.downloadEntries != null && !this.fragment.downloadEntries.isEmpty()
						&& this.fragment.downloadEntries.size() > this.fragment.downloadStatusIndex) {
					DownloadEntity item = this.fragment.downloadEntries.get(this.fragment.downloadStatusIndex);
					if (item != null) {
						if (item.getDownloadStatus() == 0
								&& (downloadCurrProgress[0] > item
										.getDownloadPercent())) {
							item.setDownloadPercent(downloadCurrProgress[0]);
							this.fragment.downloadEntries.set(this.fragment.downloadStatusIndex, item);
							if (this.fragment.downloadAdapter != null)
								this.fragment.downloadAdapter.notifyDataSetChanged();
						} // if .. downloadPercent
					} // if
				} // if
			} // if
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Synchronized so overlapping calls do not update the fragment's lists and databases at the
	 * same time; the handler message goes out before the result is examined.
	 */
	public synchronized void handleResult(String result) {
		super.onPostExecute(result);
		try {
			Message closeMsg;
			closeMsg = Message.obtain();
			closeMsg.what = 61;
			fragment.mHandler.sendMessage(closeMsg);
		} catch (Exception cx) {

		}

		try {
			if (this.fragment.downloadAdapter != null)
				this.fragment.downloadAdapter.setDownloading(false);
			// Null comes from the guards in doInBackground; the entry is reset with no message
			// shown.
			if (result == null) {
				resetDownloadItem();
				return;
			}
			if (result.equalsIgnoreCase(resultTimeout)) {
				resetDownloadItem();
				Toast.makeText(this.fragment.mActivity,
						this.fragment.mActivity.getString(R.string.server_timeout_msg),
						Toast.LENGTH_LONG).show();
			} else if (resultNoConnection.equalsIgnoreCase(result)) {
				resetDownloadItem();
				Toast.makeText(this.fragment.mActivity,
						this.fragment.mActivity.getString(R.string.server_timeout_msg),
						Toast.LENGTH_LONG).show();
			} else if (resultServerError.equalsIgnoreCase(result)) {
				resetDownloadItem();
				Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(R.string.server_error),
						Toast.LENGTH_LONG).show();
			} else if (resultNoNetwork.equalsIgnoreCase(result)) {
				resetDownloadItem();
				Toast.makeText(this.fragment.mActivity,
						this.fragment.mActivity.getString(R.string.server_timeout_msg),
						Toast.LENGTH_LONG).show();
			} else if (resultIoError.equalsIgnoreCase(result)) {
				resetDownloadItem();
				Toast.makeText(this.fragment.mActivity,
						this.fragment.mActivity.getString(R.string.server_timeout_msg),
						Toast.LENGTH_LONG).show();
			} else if (resultNotFound.equalsIgnoreCase(result)) {
				// Not found keeps the entry as it is and only sends the fragment an added message
				// with 0, unlike the other failures, which reset it.
				if (this.fragment.downloadEntries != null && !this.fragment.downloadEntries.isEmpty()
						&& this.fragment.downloadEntries.size() > this.fragment.downloadStatusIndex)
					this.fragment.sendAddedMessage(this.fragment.downloadStatusIndex, 0);
				Toast.makeText(this.fragment.mActivity,
						this.fragment.mActivity.getString(R.string.youtube_not_found),
						Toast.LENGTH_LONG).show();
			} else if (resultUnknownHost.equalsIgnoreCase(result)) {
				resetDownloadItem();
				Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(R.string.server_error),
						Toast.LENGTH_LONG).show();
			} else if (StringUtils.isInteger(result)) {
				int responseCode = Integer.parseInt(result);
				if (responseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT
						|| responseCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
					resetDownloadItem();
					Toast.makeText(this.fragment.mActivity,
							this.fragment.mActivity.getString(R.string.server_timeout_msg),
							Toast.LENGTH_LONG).show();
				}
			} else {
				// Reached for "successful", the cancel and malformed-URL codes and any other text;
				// only "successful" with at least one saved path takes the success path.
				if (CopyOfFolderFragment.getDownloadItemLayout(this.fragment) != null)
					CopyOfFolderFragment.getDownloadItemLayout(this.fragment).setVisibility(View.GONE);
				if (CopyOfFolderFragment.getDownloadFirstIcon(this.fragment) != null)
					CopyOfFolderFragment.getDownloadFirstIcon(this.fragment).setVisibility(View.VISIBLE); 
				if (resultSuccessful.equalsIgnoreCase(result) && downloadedFilePaths != null
						&& !downloadedFilePaths.isEmpty() && downloadedFilePaths.size() > 0) {
					int size = 0;
					String paths = "", serverURLsToDownload = "";
					CopyOfFolderFragment.saveDownloadPositions(this.fragment, this.fragment.downloadStatusIndex,
							this.fragment.downloadStatusIndex, 5);

					// Read before the removal below: for a non-zero type this is the thumbnail
					// file, for type 0 the first content file also serves as the thumbnail.
					String thumbnail = downloadedFilePaths.get(0);
					if (downloadEntity.getDownloadType() != 0) {
						downloadedFilePaths.size();
						downloadedFilePaths.remove(0);
						downloadedFilePaths.size();
					}
					// Because success means no file was skipped, every path has its URL at the
					// same index, or one higher when the thumbnail leads urlList.
					size = downloadedFilePaths.size();
					// Paths and URLs are joined with a leading "|" each, like "|/a.mp4|/b.mp4".
					// urlList still holds the thumbnail URL at index 0 for non-zero types, so the
					// URL index skips it to line up with the paths.
					for (int i = 0; i < size; i++) {
						paths += "|" + downloadedFilePaths.get(i);
						serverURLsToDownload += "|" + urlList.get(downloadEntity.getDownloadType() != 0 ? i + 1 : i);
					}

					int downloadType = downloadEntity.getDownloadType();
					if (this.fragment.downloadEntries != null && !this.fragment.downloadEntries.isEmpty()
							&& this.fragment.downloadEntries.size() > this.fragment.downloadStatusIndex) {
						downloadEntity.setDownloadStatus(3);
						downloadEntity.setAddedNew(0);

						downloadEntity.setThumbnail(thumbnail);
						thumbnail = downloadEntity.getThumbnail();
						downloadEntity.setDownloadPercent(0);

						this.fragment.downloadEntries.set(this.fragment.downloadStatusIndex, downloadEntity);
						// The older entry for the same title is dropped after the current one is
						// stored, and refreshDownloadList is given its index.
						if (this.existingIndex > -1) {
							this.fragment.downloadEntries.remove(this.existingIndex);
							this.fragment.refreshDownloadList(existingIndex);
						}
						if (this.fragment.downloadAdapter != null)
							this.fragment.downloadAdapter.notifyDataSetChanged();
					}

					// The history database is created on first use and opened here; the outer
					// finally closes it on every path.
					if (CopyOfFolderFragment.getDownloadHistoryDb(this.fragment) == null) {
						CopyOfFolderFragment.createDownloadDbFor(this.fragment);
					} // if

					CopyOfFolderFragment.openDownloadDbFor(this.fragment);
					Cursor crs = CopyOfFolderFragment.getDownloadHistoryDb(this.fragment).exists(downloadEntity
							.getTitleItem());
					// No row for the title creates one with flag 1; an existing row is updated
					// with flag 0 and a fresh timestamp.
					if (crs == null || crs.getCount() < 1) {
						downloadEntity.setFilePaths(downloadedFilePaths);
						this.fragment.downloadEntries.set(this.fragment.downloadStatusIndex, downloadEntity);
						if (this.fragment.downloadAdapter != null)
							this.fragment.downloadAdapter.notifyDataSetChanged();
						downloadEntity.getTitleItem();
						CopyOfFolderFragment.getDownloadHistoryDb(this.fragment).create(downloadEntity.getTitleItem(),
								downloadEntity.getTitleItem(), downloadEntity.getDownloadTotal(),
								downloadEntity.getThumbnail(), paths, serverURLsToDownload, (size + ""),
								(downloadTotalSize + ""), downloadEntity.getDateTime(),
								downloadEntity.getUploadedTime(),
								downloadEntity.getPointTotal(), downloadEntity.getMsgUnreadTotal(), "", "",
								downloadEntity.getAllowFriendAdd() + "", downloadEntity.getDownloadType() + "",
								1, downloadEntity.getUsingKeyToDownload(),
								downloadEntity.getNumberKeyForDownload(), downloadEntity.getAverageRating(),
								downloadEntity.getRating());
					} else {
						// The current time in the Japan time zone, formatted with its numeric
						// offset.
						String todayDate = DateUtils.getTodayDateString(
								"yyyy-MM-dd'T'HH:mm:ssZ",
								TimeZone.getTimeZone("Japan"), Locale.JAPAN);

						downloadEntity.setDateTime(todayDate);

						downloadEntity.setFilePaths(downloadedFilePaths);
						this.fragment.downloadEntries.set(this.fragment.downloadStatusIndex, downloadEntity);
						if (this.fragment.downloadAdapter != null)
							this.fragment.downloadAdapter.notifyDataSetChanged();
						downloadEntity.getTitleItem();
						CopyOfFolderFragment.getDownloadHistoryDb(this.fragment).updateByIndex(
								downloadEntity.getTitleItem(), downloadEntity.getTitleItem(),
								downloadEntity.getDownloadTotal(), downloadEntity.getThumbnail(), paths,
								serverURLsToDownload, (size + ""), (downloadTotalSize + ""),
								downloadEntity.getDateTime(),
								downloadEntity.getUploadedTime(),
								downloadEntity.getPointTotal(), downloadEntity.getMsgUnreadTotal(), "", "",
								downloadEntity.getAllowFriendAdd() + "", downloadEntity.getDownloadType() + "", 0,
								downloadEntity.getUsingKeyToDownload(),
								downloadEntity.getNumberKeyForDownload(), downloadEntity.getAverageRating(),
								downloadEntity.getRating());
					} // if
					// Only when the device IMEI matches the folder owner, ignoring case, are the
					// download and point totals copied to the upload list and the upload database,
					// which is closed even if the update fails.
					if (StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo()
							.getImei())
							.equalsIgnoreCase(downloadEntity
									.getFolderOwner())) {
						try {
							int uploadIndex = CopyOfFolderFragment.findUploadIndexByTitle(this.fragment, downloadEntity
											.getTitleItem(), this.fragment.uploadEntries);
							if (uploadIndex > -1) {
								UploadEntity uploadItem = this.fragment.uploadEntries.get(uploadIndex);
								if (uploadItem != null) {
									uploadItem.setDownloadTotal(downloadEntity.getDownloadTotal());
									uploadItem.setPointTotal(downloadEntity.getPointTotal());
									this.fragment.uploadEntries.set(uploadIndex,
											uploadItem);
									if (this.fragment.uploadAdapter != null)
										this.fragment.uploadAdapter.notifyDataSetChanged();
								} // if
							} // if
							if (CopyOfFolderFragment.getUploadHistoryDb(this.fragment) == null)
								CopyOfFolderFragment.createUploadDbFor(this.fragment);
							CopyOfFolderFragment.openUploadDbFor(this.fragment);
							CopyOfFolderFragment.getUploadHistoryDb(this.fragment).update(
									downloadEntity.getTitleItem(), downloadEntity.getDownloadTotal(),
									downloadEntity.getPointTotal(), downloadEntity.getMsgUnreadTotal());

						} catch (Exception ex) {

						} finally {
							CopyOfFolderFragment.closeUploadDbFor(this.fragment);
						}
					}
					Toast.makeText(fragment.mActivity,
							fragment.mActivity.getString(R.string.download_finished),
							Toast.LENGTH_LONG).show();
					try {
						// The list is comma-delimited with commas at both ends, so a title matches
						// only whole: ",a,b," contains ",b," but not ",ab,".
						if  (CopyOfFolderFragment.getDownloadFailurePassword(this.fragment).contains("," + downloadEntity.getTitleItem() + ","))
							CopyOfFolderFragment.removeDownloadFailurePassword(this.fragment, downloadEntity.getTitleItem());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					String message = String.format(fragment.mActivity.getString(
							R.string.download_item_notification_download_finished_template),
							downloadEntity.getTitleItem());
					this.fragment.showNotificationWhenDownloadFinish(message, downloadEntity);

					// Reports the finished title to the fragment with "1" and the current index.
					this.fragment.feedbackDownloadSuccess(downloadEntity.getTitleItem(), "1",
							this.fragment.downloadStatusIndex); 
					

				} else {
					// Every non-success result reaching this branch, cancellation codes included,
					// saves positions with 4.
					CopyOfFolderFragment.saveDownloadPositions(this.fragment, this.fragment.downloadStatusIndex,
							this.fragment.downloadStatusIndex, 4);
					Toast.makeText(this.fragment.mActivity, "Download failure", Toast.LENGTH_LONG)
							.show();
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			CopyOfFolderFragment.closeDownloadDbFor(this.fragment);
			CopyOfFolderFragment.startDownloadFor(this.fragment);
		}
	}

	/**
	 * Unlike the cancel handlers, this reports the title as finished with index -1 and leaves the
	 * entry and connection as they are.
	 */
	public void finishCancelled() {
		sendFilePaths(downloadedFilePaths);
		fragment.feedbackDownloadSuccess(downloadEntity.getTitleItem(),
				"1", -1);
		super.onCancelled();
	}
	
	/**
	 * Does the same cleanup as onCancelled() but passes the result on to the superclass.
	 */
	public void handleCancelled(String result) {
		sendFilePaths(downloadedFilePaths);
		if (this.connection != null) {
			this.connection.disconnect();
			this.connection = null;
		}
		if (this.fragment.downloadAdapter != null)
			this.fragment.downloadAdapter.setDownloading(false);
		resetDownloadItem();
		super.onCancelled(result);
	}

	@Override
	public void onPostExecute(final String result) {
		handleResult(result);
	}

	/**
	 * Runs on the UI thread after cancel: reports the saved paths, stops a transfer that is still
	 * open, clears the adapter's busy flag and resets the entry.
	 */
	@Override
	public void onCancelled() {
		sendFilePaths(downloadedFilePaths);
		if (this.connection != null) {
			this.connection.disconnect();
			this.connection = null;
		}
		if (this.fragment.downloadAdapter != null)
			this.fragment.downloadAdapter.setDownloading(false);
		resetDownloadItem();
		super.onCancelled();
	}

	/**
	 * AsyncTask calls this variant with the worker's return value when the task was cancelled.
	 */
	@Override
	public void onCancelled(String result) {
		handleCancelled(result);
	}

}; // AsyncTask
