/*
 * Downloads one DownloadEntity in the background as an Android AsyncTask. Each of its URLs is
 * fetched into a per-title folder under the app folder on external storage, with the thumbnail URL
 * first for a non-zero download type, and files already on disk are skipped. Progress is a
 * percentage of bytes against the entity's total size, written into the FolderFragment's download
 * list at downloadNewPosition. doInBackground returns one of the string codes held in the fields.
 * onPostExecute maps that code to a toast and a UI reset, or, on success, records the files in the
 * download history database, updates the owner's upload entry and starts the next queued download.
 * The task shares the fragment's lists, adapters, handler and databases, and keeps filePaths as
 * the running list of local files, which cancellation hands to the fragment's handler for
 * deletion.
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
import brirolix.grasys.utils.FileUtils;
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
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import red.shc.AppConstant;
import red.shc.FolderFragment;
import red.shc.R;
import red.shc.model.DownloadEntity;
import red.shc.model.UploadEntity;

public class DownloadTask
    extends AsyncTask<DownloadEntity, Integer, String>
{
    /**
     * Entity being downloaded, set in doInBackground from its first parameter and read again in
     * onPostExecute and cancelDownload.
     */
    public DownloadEntity downloadEntity;
    /**
     * Divisor for the progress percentage; it starts at the entity's getTotalSize and is replaced
     * by the first response's Content-Length when that value is below 1.
     */
    public long totalSize;
    /**
     * Running byte count over every file of this job, including the lengths of files that were
     * already on disk.
     */
    public long bytesDownloaded = 0;
    /**
     * Current connection, kept in a field so onCancelled can disconnect it from the UI thread; the
     * finally block nulls it after each URL.
     */
    public HttpURLConnection connection;
    /**
     * Local paths in URL order; onPostExecute pairs filePaths.get(i) with urlList.get(i), so both
     * lists must keep the same order and length.
     */
    public ArrayList<String> filePaths = new ArrayList<String>();
    /**
     * Working URL list for this job; for a non-zero download type it has the thumbnail URL at
     * index 0.
     */
    public ArrayList<String> urlList = new ArrayList<String>();
    /**
     * Message of the last caught exception; a non-empty value makes onPostExecute write a failure
     * log even when the final code is success.
     */
    public String errorMessage = "";
    /**
     * Index in downloadEntries of an earlier entry with the same title in status 5 or 3, or -1;
     * that entry is removed once this download succeeds.
     */
    public int existingIndex = -1;
    /**
     * Result codes returned by doInBackground and compared case-insensitively in onPostExecute;
     * only their equality matters, not their text.
     */
    public String connectErrorCode = "-118388";
    public String cancelErrorCode = "-1983";
    public String storageErrorCode = "-1988";
    public String ioErrorCode = "-2011";
    public String notFoundCode = "NotFound";
    public String unsupportedErrorCode = "-838811";
    public String timeoutErrorCode = "-555555";
    public String malformedUrlCode = "couldNotBeParsedAsAURL";
    public String successCode = "successful";
    public String cancelledCode = "-831188";
    /**
     * Owner of every list, adapter, view, handler and database this task touches; all UI and
     * database work goes through it.
     */
    public final FolderFragment folderFragment;
    
    /**
     * Binds the task to the fragment whose download list and views it updates.
     */
    public DownloadTask(FolderFragment fragment, UploadCallback2 uploadCallback2)
    {
        this.folderFragment = fragment;
    }

    /**
     * Runs on the UI thread before doInBackground: marks the adapter as downloading and posts
     * DOWNLOAD_INPROGRESS_ACTION; a failure while posting is swallowed so the download still
     * starts.
     */
    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
        if (folderFragment.downloadAdapter != null)
        {
            folderFragment.downloadAdapter.setDownloading(true);
        }
        try
        {
            Message msg = Message.obtain();
            msg.what = AppConstant.DOWNLOAD_INPROGRESS_ACTION;
            folderFragment.mHandler.sendMessage(msg);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Fetches each URL in turn to <external storage>/<appFolderName>/<title>/<title>_<name from
     * URL> and returns a result code. It returns null when there is no progress bar, no entity, no
     * URL, or a target folder resolving outside the app folder.
     */
    @Override
    public String doInBackground(DownloadEntity... params)
    {
        // Cancelled before any work: leftover paths go to the handler for deletion, then the list
        // is emptied.
        if (this.isCancelled())
        {
            sendDownloadedFiles(this.filePaths);
            if (this.filePaths != null && !this.filePaths.isEmpty())
            {
                this.filePaths.clear();
            }
            return cancelledCode;
        }

        // A null return makes onPostExecute only reset the progress UI, with no toast.
        if (this.folderFragment.downloadProgressBar == null)
        {
            return null;
        }

        // Paths from an earlier run are dropped because the final success check compares this
        // list's size with urlList.
        if (this.filePaths != null && !this.filePaths.isEmpty())
        {
            this.filePaths.clear();
        }

        if (params == null || params.length < 1 || params[0] == null)
        {
            return null;
        }

        this.downloadEntity = params[0];

        // Builds the working list from indices 0 to size minus 1 of the entity's URL list, so
        // inserting the thumbnail below works on urlList.
        this.urlList = StringUtils.copyArrayList(0, this.downloadEntity.getFileUrl().size() - 1, this.downloadEntity.getFileUrl());

        if (this.urlList == null || this.urlList.isEmpty() || this.urlList.size() == 0)
        {
            return null;
        }

        // Putting the thumbnail URL first makes filePaths.get(0) the thumbnail file when every
        // download succeeds; onPostExecute relies on that position.
        if (this.downloadEntity.getDownloadType() != 0)
        {
            this.urlList.add(0, this.downloadEntity.getThumbnail());
        }

        final String downloadTitle = this.downloadEntity.getTitleItem();
        this.totalSize = this.downloadEntity.getTotalSize();

        // Reset before the lookup so a thrown exception still leaves -1, meaning no older entry to
        // remove.
        this.existingIndex = -1;
        try
        {
            this.existingIndex = findDownloadIndex(this.folderFragment, this.downloadEntity, this.folderFragment.downloadEntries);
        }
        catch (Exception e)
        {
        }

        // isInsideFolder compares canonical paths, so a title whose ".." segments lead outside the
        // app folder makes the task return null before anything is written.
        File appRoot = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + AppConstant.appFolderName);
        File downloadRoot = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + AppConstant.appFolderName + File.separator + downloadTitle + File.separator);
        if (!isInsideFolder(appRoot, downloadRoot))
        {
            return null;
        }
        if (!downloadRoot.exists())
        {
            // If the folder cannot be created, the FileOutputStream below throws an IOException
            // and that URL ends with ioErrorCode.
            downloadRoot.mkdirs();
        }

        // a failed file does not stop the loop; the result of the last URL is returned, or an error if any file is missing
        String result = "";
        InputStream input = null;
        OutputStream output = null;
        // One 2048-byte buffer is reused for every file of the job.
        byte data[] = new byte[2048];
        for (String fileUrl : this.urlList)
        {
            // Cancellation is checked before each URL, so a cancel between files stops before
            // opening another connection.
            if (this.isCancelled())
            {
                sendDownloadedFiles(this.filePaths);
                this.filePaths.clear();
                return cancelledCode;
            }

            input = null;
            output = null;
            int count;
            try
            {
                URLDecoder.decode(fileUrl, "UTF-8");
                // Spaces are encoded before building the URL, e.g. ".../a b.jpg" becomes
                // ".../a%20b.jpg".
                fileUrl = StringUtils.replaceAll(fileUrl, " ", "%20");
                this.errorMessage = "";
                URL url = new URL(fileUrl);
                // Because spaces were already encoded, the local name keeps "%20": title "Trip"
                // and URL ".../a%20b.jpg" give "Trip_a%20b.jpg".
                String fileName = downloadTitle + "_" + fileNameFromUrl(fileUrl);
                String localTarget = Environment.getExternalStorageDirectory().getPath() + File.separator + AppConstant.appFolderName + File.separator + downloadTitle + File.separator + fileName;

                File file = new File(localTarget);
                // A name that resolves outside the app folder is skipped and never added to
                // filePaths, so the final count check reports failure.
                if (!isInsideFolder(appRoot, file))
                {
                    result = ioErrorCode;
                    continue;
                }
                if (file.exists())
                {
                    // already on the device: count it as downloaded
                    this.bytesDownloaded += Integer.parseInt(String.valueOf(file.length()));
                    // Progress is published only with a known total, so a zero total here causes
                    // no division by zero.
                    if (this.totalSize > 0)
                    {
                        publishProgress((int) (this.bytesDownloaded * 100 / this.totalSize));
                    }
                    // An existing file counts toward filePaths like a fresh download, which keeps
                    // the path and URL lists paired.
                    this.filePaths.add(localTarget);
                    result = successCode;
                    continue;
                }

                this.connection = (HttpURLConnection) url.openConnection();
                if (this.connection == null)
                {
                    result = timeoutErrorCode;
                    continue;
                }

                // Connect timeout of 30 000 ms; connect() reads the status code before any body is
                // fetched.
                this.connection.setConnectTimeout(30 * 1000);
                this.connection.connect();
                // A 404 skips this URL with notFoundCode and leaves it out of filePaths; later
                // URLs are still tried.
                if (404 == this.connection.getResponseCode())
                {
                    result = notFoundCode;
                    continue;
                }

                // getContentLength returns -1 when the server sends no length.
                int lengthOfFile = this.connection.getContentLength();
                // With no total from the entity, the first response length becomes the total, e.g.
                // total 0 and Content-Length 5000 give 5000.
                if (this.totalSize < 1)
                {
                    this.totalSize = lengthOfFile;
                }

                // Only while filePaths is empty, i.e. for the first file actually fetched, its
                // length is added on top; e.g. total 10 000 and a 2 000-byte thumbnail give 12
                // 000.
                if (this.downloadEntity.getDownloadType() != 0 && this.filePaths.isEmpty())
                {
                    this.totalSize += lengthOfFile;
                }

                // url.openStream opens its own connection for the body, separate from the one used
                // for the status check above.
                input = new BufferedInputStream(url.openStream());
                if (file.exists())
                {
                    file.delete();
                }

                output = new FileOutputStream(localTarget);
                while ((count = input.read(data)) != -1)
                {
                    // On cancel mid-file, the partly written file's path is added so it is deleted
                    // along with the finished ones.
                    if (this.isCancelled())
                    {
                        this.filePaths.add(localTarget);
                        sendDownloadedFiles(this.filePaths);
                        this.filePaths.clear();
                        return cancelledCode;
                    }
                    this.bytesDownloaded += count;
                    // The percentage is taken over all files of the job, e.g. 3 000 of 12 000
                    // bytes gives 25.
                    publishProgress((int) (this.bytesDownloaded * 100 / this.totalSize));
                    output.write(data, 0, count);
                }
                // The stream is flushed and closed before its path is recorded as finished.
                output.flush();
                output.close();
                input.close();
                this.filePaths.add(localTarget);
                result = successCode;
            }
            catch (MalformedURLException e)
            {
                // new URL rejected the string; this URL is recorded as malformedUrlCode and the
                // loop continues.
                e.printStackTrace();
                errorMessage = e.getMessage();
                result = malformedUrlCode;
            }
            catch (IOException e)
            {
                // The status is asked for again so a 404 that surfaced as an exception still maps
                // to notFoundCode; any other status gives ioErrorCode.
                errorMessage = e.getMessage();
                e.printStackTrace();
                try
                {
                    if (404 == this.connection.getResponseCode())
                    {
                        result = notFoundCode;
                    }
                    else
                    {
                        result = ioErrorCode;
                    }
                }
                catch (IOException e1)
                {
                    // If asking for the status itself fails, the code falls back to ioErrorCode.
                    errorMessage = e.getMessage();
                    e1.printStackTrace();
                    result = ioErrorCode;
                }
            }
            catch (Exception e)
            {
                // Any other exception for this URL is mapped to timeoutErrorCode.
                e.printStackTrace();
                errorMessage = e.getMessage();
                result = timeoutErrorCode;
            }
            finally
            {
                // Disconnecting and nulling here means onCancelled never disconnects a connection
                // that belongs to an earlier URL.
                if (this.connection != null)
                {
                    this.connection.disconnect();
                    this.connection = null;
                }
                if (output != null)
                {
                    try
                    {
                        // A second close after the normal path's close is harmless; this close
                        // covers the exception paths.
                        output.close();
                    }
                    catch (IOException ignore)
                    {
                        errorMessage = ignore.getMessage();
                        ignore.printStackTrace();
                    }
                }
            }
        }

        // Example: three URLs with the second a 404 end with the last result successCode but two
        // paths, so the code becomes ioErrorCode.
        if (successCode.equals(result) && this.filePaths.size() != this.urlList.size())
        {
            result = ioErrorCode;
        }
        return result;
    }

    /**
     * Runs on the UI thread for each published percentage and writes it into the entry at
     * downloadNewPosition.
     */
    @Override
    public void onProgressUpdate(Integer... downloadCurrProgress)
    {
        try
        {
            // Guards the position against a list that was emptied or shortened while the task ran.
            if (this.folderFragment.downloadProgressBar == null || this.folderFragment.downloadEntries == null || this.folderFragment.downloadEntries.isEmpty() || this.folderFragment.downloadEntries.size() <= this.folderFragment.downloadNewPosition)
            {
                return;
            }

            DownloadEntity downloadEntity = this.folderFragment.downloadEntries.get(this.folderFragment.downloadNewPosition);
            if (downloadEntity == null)
            {
                return;
            }

            // The percent is raised only while the entry's status is 0 and only upward, e.g.
            // stored 40 and incoming 35 leave 40.
            if (downloadEntity.getDownloadStatus() == 0 && downloadCurrProgress[0] > downloadEntity.getDownloadPercent())
            {
                downloadEntity.setDownloadPercent(downloadCurrProgress[0]);
                this.folderFragment.downloadEntries.set(this.folderFragment.downloadNewPosition, downloadEntity);
                if (this.folderFragment.downloadAdapter != null)
                {
                    this.folderFragment.downloadAdapter.notifyDataSetChanged();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * Runs on the UI thread with doInBackground's code. Every path, including early returns, ends
     * in the finally block that closes the download history database and starts the next queued
     * download.
     */
    @Override
    public synchronized void onPostExecute(String resultCode)
    {
        super.onPostExecute(resultCode);
        try
        {
            // errorMessage can be set even on overall success, for example after a file that
            // failed before a later one succeeded.
            if (this.errorMessage != null && this.errorMessage.length() > 0)
            {
                folderFragment.writeLogDownloadFailed(this.downloadEntity.getTitleItem(), this.errorMessage);
            }

            try
            {
                Message msg = Message.obtain();
                msg.what = AppConstant.DOWNLOAD_FINISHED_ACTION;
                folderFragment.mHandler.sendMessage(msg);
            }
            catch (Exception e)
            {
            }

            if (folderFragment.downloadAdapter != null)
            {
                folderFragment.downloadAdapter.setDownloading(false);
            }

            // A null code comes from the early exits in doInBackground and only resets the
            // progress UI.
            if (resultCode == null)
            {
                resetProgressUi();
                return;
            }

            // Each error code resets the UI and shows a toast; the storage and unsupported codes
            // share the storage message, the others share the reconnect message.
            if (this.cancelErrorCode.equalsIgnoreCase(resultCode))
            {
                resetProgressUi();
                Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.err_temporary_disconnect_please_try_again), Toast.LENGTH_LONG).show();
                return;
            }
            else if (timeoutErrorCode.equalsIgnoreCase(resultCode))
            {
                resetProgressUi();
                Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.err_temporary_disconnect_please_try_again), Toast.LENGTH_LONG).show();
                return;
            }
            else if (storageErrorCode.equalsIgnoreCase(resultCode))
            {
                resetProgressUi();
                Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.err_not_enough_free_storage_in_device), Toast.LENGTH_LONG).show();
                return;
            }
            else if (connectErrorCode.equalsIgnoreCase(resultCode))
            {
                resetProgressUi();
                Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.err_temporary_disconnect_please_try_again), Toast.LENGTH_LONG).show();
                return;
            }
            else if (ioErrorCode.equalsIgnoreCase(resultCode))
            {
                resetProgressUi();
                Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.err_temporary_disconnect_please_try_again), Toast.LENGTH_LONG).show();
                return;
            }
            else if (notFoundCode.equalsIgnoreCase(resultCode))
            {
                // notFound does not reset the UI; it sends an added-new message for the current
                // position with 0 when that position is in range.
                if (folderFragment.downloadEntries != null && !folderFragment.downloadEntries.isEmpty() && folderFragment.downloadEntries.size() > folderFragment.downloadNewPosition)
                {
                    folderFragment.sendAddedNewMessage(folderFragment.downloadNewPosition, 0);
                }
                Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.err_no_file_to_download), Toast.LENGTH_LONG).show();
                return;
            }
            else if (unsupportedErrorCode.equalsIgnoreCase(resultCode))
            {
                resetProgressUi();
                Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.err_not_enough_free_storage_in_device), Toast.LENGTH_LONG).show();
                return;
            }
            else if (StringUtils.isInteger(resultCode))
            {
                // Reached only by numeric strings not matched above; 408 and 504 reset and toast,
                // other numbers return without any UI change.
                int resultCode_Int = Integer.parseInt(resultCode);
                if (resultCode_Int == 408 || resultCode_Int == 504)
                {
                    resetProgressUi();
                    Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.err_temporary_disconnect_please_try_again), Toast.LENGTH_LONG).show();
                    return;
                }
                else
                {
                    return;
                }
            }

            // From here the row layout is hidden and the first status icon shown, whether or not
            // the download succeeded.
            if (FolderFragment.accessDownloadRowLayout(folderFragment) != null)
            {
                FolderFragment.accessDownloadRowLayout(folderFragment).setVisibility(View.GONE);
            }

            if (FolderFragment.accessDownloadStatusIconOne(folderFragment) != null)
            {
                FolderFragment.accessDownloadStatusIconOne(folderFragment).setVisibility(View.VISIBLE);
            }

            // Anything other than successCode with at least one path saves status 4 for the
            // position and shows the failure toast.
            if (!this.successCode.equalsIgnoreCase(resultCode) || this.filePaths == null || this.filePaths.isEmpty() || this.filePaths.size() <= 0)
            {

                FolderFragment.accessSaveDownloadPositions(this.folderFragment, this.folderFragment.downloadNewPosition, this.folderFragment.downloadNewPosition, 4);

                Toast.makeText(folderFragment.mActivity, "Download failure", Toast.LENGTH_LONG).show();
                return;
            }

            // Success saves status 5 for the position before the history database is written.
            FolderFragment.accessSaveDownloadPositions(this.folderFragment, this.folderFragment.downloadNewPosition, this.folderFragment.downloadNewPosition, 5);

            // Captured before any thumbnail removal, so it is the first downloaded file's path,
            // the thumbnail file for a non-zero download type.
            String firstFilePath = this.filePaths.get(0);

            try
            {
                // The history database is created on demand, opened, then looked up by title to
                // decide between update and create.
                if (FolderFragment.accessDownloadHistoryDb(this.folderFragment) == null)
                {
                    FolderFragment.accessCreateDownloadHistoryDb(this.folderFragment);
                }

                FolderFragment.accessOpenDownloadHistoryDb(this.folderFragment);
                Cursor cursor = FolderFragment.accessDownloadHistoryDb(this.folderFragment).exists(this.downloadEntity.getTitleItem());
                if (downloadEntity.getDownloadType() != 0)
                {
                    // the first path is the thumbnail; it is kept only for an entry already in the history
                    if (cursor != null && cursor.getCount() >= 1)
                    {
                        String newFilePath = this.filePaths.get(0);
                        if (new File(newFilePath).exists())
                        {
                            // For an entry already in history, the thumbnail becomes the path
                            // FileUtils derives from the downloaded first file.
                            firstFilePath = FileUtils.getThumbPathVideoFromFile(this.folderFragment.mActivity, new File(newFilePath));
                        }
                    }
                    else
                    {
                        // For a new entry the thumbnail's path and URL are removed from both lists
                        // together, so their indices stay paired.
                        this.filePaths.remove(0);
                        this.urlList.remove(0);
                    }
                }

                // Each item is joined with a leading "|", e.g. paths "/a" and "/b" give "|/a|/b";
                // URLs are joined the same way by index.
                int fileSize = this.filePaths.size();
                String filePathsStr = "";
                String downloadUrl = "";
                for (int i = 0; i < fileSize; i++)
                {
                    filePathsStr += "|" + this.filePaths.get(i);
                    downloadUrl += "|" + this.urlList.get(i);
                }

                if (this.folderFragment.downloadEntries != null && !this.folderFragment.downloadEntries.isEmpty() && this.folderFragment.downloadEntries.size() > this.folderFragment.downloadNewPosition)
                {
                    // The finished entry gets status 3, percent 0, addedNew 0 and firstFilePath as
                    // its thumbnail before the list is refreshed.
                    downloadEntity.setDownloadStatus(3);
                    downloadEntity.setAddedNew(0);
                    downloadEntity.setThumbnail(firstFilePath);
                    downloadEntity.setDownloadPercent(0);
                    this.folderFragment.downloadEntries.set(this.folderFragment.downloadNewPosition, downloadEntity);
                    // The older entry with the same title is removed and the fragment refreshes
                    // progress for that index.
                    if (this.existingIndex > -1)
                    {
                        this.folderFragment.downloadEntries.remove(this.existingIndex);
                        this.folderFragment.updateDownloadProgress(this.existingIndex);
                    }

                    if (this.folderFragment.downloadAdapter != null)
                    {
                        this.folderFragment.downloadAdapter.notifyDataSetChanged();
                    }


                }

                // A title already in history is updated with a new date string in the "Japan" time
                // zone; a new title creates a row. The two calls differ in the int argument, 0 or
                // 1.
                if (cursor != null && cursor.getCount() >= 1)
                {
                    String dateTime = DateUtils.getTodayDateString("yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Japan"), Locale.JAPAN);

                    downloadEntity.setDateTime(dateTime);
                    downloadEntity.setFilePaths(filePaths);
                    this.folderFragment.downloadEntries.set(this.folderFragment.downloadNewPosition, downloadEntity);
                    if (this.folderFragment.downloadAdapter != null)
                    {
                        this.folderFragment.downloadAdapter.notifyDataSetChanged();
                    }
                      	
                    FolderFragment.accessDownloadHistoryDb(this.folderFragment).updateByIndex(downloadEntity.getTitleItem(), downloadEntity.getTitleItem(), 
                        downloadEntity.getDownloadTotal(), downloadEntity.getThumbnail(), 
                        filePathsStr, downloadUrl, fileSize + "", totalSize + "", 
                        downloadEntity.getDateTime(), downloadEntity.getUploadedTime(), downloadEntity.getPointTotal(), 
                        downloadEntity.getMsgUnreadTotal(), "", "", downloadEntity.getAllowFriendAdd() + "", 
                        downloadEntity.getDownloadType() + "", 0, 
                        downloadEntity.getUsingKeyToDownload(), downloadEntity.getNumberKeyForDownload(), 
                        downloadEntity.getAverageRating(), downloadEntity.getRating());
                }
                else
                {
                    downloadEntity.setFilePaths(filePaths);
                    this.folderFragment.downloadEntries.set(this.folderFragment.downloadNewPosition, downloadEntity);
                    if (this.folderFragment.downloadAdapter != null)
                    {
                        this.folderFragment.downloadAdapter.notifyDataSetChanged();
                    }
						
                    FolderFragment.accessDownloadHistoryDb(this.folderFragment).create(downloadEntity.getTitleItem(), downloadEntity.getTitleItem(), 
                        downloadEntity.getDownloadTotal(), downloadEntity.getThumbnail(), 
                        filePathsStr, downloadUrl, fileSize + "", totalSize + "", 
                        downloadEntity.getDateTime(), downloadEntity.getUploadedTime(), downloadEntity.getPointTotal(), 
                        downloadEntity.getMsgUnreadTotal(), "", "", downloadEntity.getAllowFriendAdd() + "", 
                        downloadEntity.getDownloadType() + "", 1, downloadEntity.getUsingKeyToDownload(), 
                        downloadEntity.getNumberKeyForDownload(), downloadEntity.getAverageRating(), downloadEntity.getRating());
                }

                // Only when the device IMEI equals the folder owner (ignoring case) are the
                // owner's upload entry and upload history updated with the new download and point
                // totals.
                String imei = StringUtils.nullToEmpty(this.folderFragment.mActivity.getDeviceInfo().getImei());
                if (imei.equalsIgnoreCase(downloadEntity.getFolderOwner()))
                {
                    try
                    {
                        int existingItem = FolderFragment.findUploadEntryIndex(this.folderFragment, downloadEntity.getTitleItem(), this.folderFragment.uploadEntries);
                        if (existingItem > -1)
                        {
                            UploadEntity uploadEntity = this.folderFragment.uploadEntries.get(existingItem);
                            if (uploadEntity != null)
                            {
                                uploadEntity.setDownloadTotal(downloadEntity.getDownloadTotal());
                                uploadEntity.setPointTotal(downloadEntity.getPointTotal());	                            	 
                                this.folderFragment.uploadEntries.set(existingItem, uploadEntity);
                                if (this.folderFragment.uploadAdapter != null)
                                {
                                    this.folderFragment.uploadAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        if (FolderFragment.accessUploadHistoryDb(this.folderFragment) == null)
                        {
                            FolderFragment.accessCreateUploadHistoryDb(this.folderFragment);
                        }
                        FolderFragment.accessOpenUploadHistoryDb(this.folderFragment);
                        FolderFragment.accessUploadHistoryDb(this.folderFragment).update(downloadEntity.getTitleItem(), downloadEntity.getDownloadTotal(), downloadEntity.getPointTotal(), downloadEntity.getMsgUnreadTotal());                        
                    }
                    catch (Exception e)
                    {
                    }
                    finally
                    {
                        // The upload database is closed even when the update threw, since the
                        // catch swallows the error.
                        FolderFragment.accessCloseUploadHistoryDb(this.folderFragment);
                    }                    
                }
                Toast.makeText(folderFragment.mActivity, folderFragment.mActivity.getString(R.string.download_notification), Toast.LENGTH_LONG).show();

                try
                {
                    // The failure list is searched with commas on both sides, so title "ab"
                    // matches ",ab," but not ",xab,".
                    if (FolderFragment.getDownloadFailurePassword(folderFragment).contains("," + downloadEntity.getTitleItem() + ","))
                    {
                        FolderFragment.removeDownloadFailurePassword(folderFragment, downloadEntity.getTitleItem());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                String message = String.format(folderFragment.mActivity.getString(R.string.toast_folder_downloaded_a_file__s), downloadEntity.getTitleItem());
                // The notification text is the downloaded string resource formatted with the
                // title.
                this.folderFragment.showNotificationWhenDownloadFinish(message, downloadEntity);

                this.folderFragment.feedbackDownloadSuccess(downloadEntity.getTitleItem(), "1", this.folderFragment.downloadNewPosition);


            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closing the database and starting the next download here runs after every outcome,
            // including the early returns above.
            FolderFragment.accessCloseDownloadHistoryDb(this.folderFragment);
            FolderFragment.startDownloadIfNeeded(this.folderFragment);
        }
    }

    /**
     * Returns the current entry and views to the not-downloading state: both status icons, percent
     * 0, entry status 4, empty progress bar. It then saves the position with 5 and the title
     * through saveDownloadPositionsAndFailure; any exception is swallowed.
     */
    public void resetProgressUi()
    {
        try
        {
            DownloadEntity selectedDownloadEntity = null;
            if (this.folderFragment.downloadEntries != null && !this.folderFragment.downloadEntries.isEmpty() && this.folderFragment.downloadEntries.size() > this.folderFragment.downloadNewPosition)
            {
                selectedDownloadEntity = this.folderFragment.downloadEntries.get(this.folderFragment.downloadNewPosition);
            }

            if (this.folderFragment.downloadStatusIconTwo != null)
            {
                this.folderFragment.downloadStatusIconTwo.setImageResource(R.drawable.folder_btn_downlord);
                this.folderFragment.downloadStatusIconTwo.setVisibility(View.VISIBLE);
            }
            if (this.folderFragment.downloadStatusIconThree != null)
            {
                this.folderFragment.downloadStatusIconThree.setImageResource(R.drawable.folder_btn_download_downloaded);
            }

            String downloadItemTitle = "";
            if (selectedDownloadEntity != null)
            {
                downloadItemTitle = StringUtils.nullToEmpty(selectedDownloadEntity.getTitleItem());
                selectedDownloadEntity.setDownloadPercent(0);
                selectedDownloadEntity.setDownloadStatus(4);
                this.folderFragment.downloadEntries.set(this.folderFragment.downloadNewPosition, selectedDownloadEntity);
            }

            if (this.folderFragment.downloadProgressBar != null)
            {
                this.folderFragment.downloadProgressBar.setProgress(0);
                this.folderFragment.downloadProgressBar.setSecondaryProgress(0);
            }
            this.folderFragment.saveDownloadPositionsAndFailure(this.folderFragment.downloadNewPosition, this.folderFragment.downloadNewPosition, 5, downloadItemTitle);

            if (this.folderFragment.downloadAdapter != null)
            {
                this.folderFragment.downloadAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e)
        {
        }
    }

    public String fileNameFromUrl(String url)
    {
        String fileName = "";

        try
        {
            if (StringUtils.isEmptyOrNull(url))
            {
                return fileName;
            }

            int index = url.lastIndexOf("/");
            if (index < 0)
            {
                return fileName;
            }

            fileName = url.substring(index + 1);
            fileName = StringUtils.nullToEmpty(fileName);
            fileName = StringUtils.replaceAll(fileName, " ", "_");
            fileName = StringUtils.nullToEmpty(fileName);
            fileName = StringUtils.replaceAll(fileName, ":", "_");
        }
        catch (Exception e)
        {
            return "";
        }

        return fileName;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Appending the separator
     * keeps "/root/app2" from counting as inside "/root/app"; an IOException while resolving gives
     * false.
     */
    private static boolean isInsideFolder(File folder, File target)
    {
        try
        {
            String base = folder.getCanonicalPath();
            String path = target.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.equals(base) || path.startsWith(prefix);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /**
     * Returns the first index whose entry has status 5 or 3 and the same title, or -1 for a null
     * or empty list, no match, or any exception such as a null title.
     */
    private int findDownloadIndex(FolderFragment folderFragment, DownloadEntity downloadEntity, ArrayList<DownloadEntity> downloadEntities)
    {
        if (downloadEntity == null || downloadEntities == null || downloadEntities.size() < 1)
        {
            return -1;
        }

        try
        {
            int count = downloadEntities.size();
            DownloadEntity downloadItemTemp = null;
            for (int index = 0; index < count; index++)
            {
                downloadItemTemp = downloadEntities.get(index);

                // only entries in status 5 or 3 can match
                if (downloadItemTemp.getDownloadStatus() != 5 && downloadItemTemp.getDownloadStatus() != 3)
                {

                    continue;
                }

                if (downloadEntity.getTitleItem().equals(downloadItemTemp.getTitleItem()))
                {
                    return index;
                }
            }
        }
        catch (Exception e)
        {
        }

        return -1;
    }

    /**
     * Runs on the UI thread after cancellation: sends the collected paths for deletion,
     * disconnects any open connection, clears the adapter's downloading flag and resets the
     * progress UI.
     */
    @Override
    public void onCancelled()
    {
        this.sendDownloadedFiles(this.filePaths);
        if (this.connection != null)
        {
            this.connection.disconnect();
            this.connection = null;
        }

        if (folderFragment.downloadAdapter != null)
        {
            folderFragment.downloadAdapter.setDownloading(false);
        }

        resetProgressUi();

        super.onCancelled();
    }

    /**
     * Overload receiving doInBackground's result; it performs the same cleanup as the no-argument
     * version.
     */
    @Override
    public void onCancelled(String result)
    {
        this.sendDownloadedFiles(this.filePaths);
        if (this.connection != null)
        {
            this.connection.disconnect();
            this.connection = null;
        }

        if (folderFragment.downloadAdapter != null)
        {
            folderFragment.downloadAdapter.setDownloading(false);
        }

        resetProgressUi();

        super.onCancelled(result);
    }

    /**
     * Sends the collected paths for deletion and reports feedback with position -1. It needs
     * downloadEntity, so doInBackground must already have read its parameter.
     */
    public void cancelDownload()
    {
        this.sendDownloadedFiles(this.filePaths);

        this.folderFragment.feedbackDownloadSuccess(this.downloadEntity.getTitleItem(), "1", -1);

        super.onCancelled();
    }

    /**
     * Posts DELETE_LOCAL_FILE with the paths under a key taken from a string resource. A null or
     * empty list posts nothing.
     */
    public final void sendDownloadedFiles(ArrayList<String> fileList)
    {
        if (fileList == null || fileList.isEmpty())
        {
            return;
        }

        try
        {
            Message msg = Message.obtain();
            msg.what = AppConstant.DELETE_LOCAL_FILE;
            Bundle bundle = new Bundle();
            // A new list is built because callers clear filePaths right after this call, which
            // would otherwise empty the list the message carries.
            ArrayList<String> filePathList = new ArrayList<String>(fileList);
            bundle.putStringArrayList(folderFragment.mActivity.getString(R.string.bundle_folderpath_list), filePathList);
            msg.setData(bundle);
            folderFragment.mHandler.sendMessage(msg);
        }
        catch (Exception e)
        {
        }
    }
}
