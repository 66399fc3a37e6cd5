/*
 * Runs one multipart HTTP upload on a background thread, then applies the outcome to a
 * FolderFragment's upload list, views and two history databases. doInBackground hands the first
 * UploadEntity to uploadFiles, which builds and sends the POST. uploadFiles turns each outcome
 * into one string: the response body on HTTP 200, the status code as text for other codes, or one
 * of the sentinel fields when an exception is caught. onPostExecute passes that string to
 * handleResult, which checks it against the sentinels, then against numeric codes, and otherwise
 * parses it as JSON; status "1" merges the result into the current row and writes both history
 * databases. The task shares the fragment's uploadEntries, uploadNewPosition, adapter and handler,
 * and its own httpClient and uploadEntity fields are written on the worker thread and read later
 * on the UI thread.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import brirolix.grasys.utils.CustomMultiPartEntity;
import brirolix.grasys.utils.MimeTypeMap;
import brirolix.grasys.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

import red.shc.AppConstant;
import red.shc.FolderFragment;
import red.shc.HttpsClient;
import red.shc.R;
import red.shc.model.UploadEntity;
import red.shc.model.UploadFileResultJsonEntity;
import red.shc.model.UploadResultJsonEntity;

/**
 * The task takes UploadEntity as its input, publishes Integer progress that onProgressUpdate
 * treats as a percent, and returns a String result that handleResult decodes.
 */
public class UploadTask extends AsyncTask<UploadEntity, Integer, String> {
    /**
     * Every view, list and database the task touches is reached through this fragment. uploadFiles
     * reads it on the worker thread, and the other callbacks read it on the UI thread.
     */
    public final FolderFragment folderFragment;

    public UploadTask(FolderFragment folderFragment, UploadCallback2 listener) {
        this.folderFragment = folderFragment;
    }

    /**
     * These sentinel strings stand in for a response body and are compared case-insensitively in
     * handleResult. Several of them are integer strings, so handleResult must match them before
     * its isInteger branch. Otherwise a value like "-1983" would be parsed as a status code, reset
     * the row and then fall through to JSON parsing.
     */
    public String unknownHostError = "-118388";
    public String protocolError = "-1983";
    public String parseError = "-1988";
    public String ioError = "-2011";
    public String unknownError = "-838811";
    public String cancelledError = "-831188";
    public String timeWaitError = "time_wait";
    /**
     * Both SocketTimeoutException and ConnectTimeoutException are reported as this one value, so
     * handleResult shows the same connection message for either.
     */
    public String timeoutError = "ConnectTimeoutExceptionOrSocketTimeoutException";
    /**
     * uploadFiles returns this when execute gives no status line. handleResult treats it like a
     * null result and shows the generic failure toast.
     */
    public String statusLineNullError = "statusLineNull";

    public HttpResponse httpResponse;
    /**
     * The client is kept in a field so the cancel callbacks on the UI thread can shut down its
     * connection manager while execute is still running on the worker thread.
     */
    public HttpClient httpClient;
    /**
     * This is set from the finished multipart entity just before sending, so it covers every text
     * and file part that was added.
     */
    public long contentLength;
    /**
     * uploadFiles assigns this from params[0], and handleResult reads it after the request. It
     * stays null when uploadFiles returns before the assignment; in that case the result is null
     * or a sentinel, and those paths never read it.
     */
    public UploadEntity uploadEntity;

    // Lets the progress listener publish progress on behalf of the task
    public static void publishUploadProgress(UploadTask task, Integer... values) {
        // publishProgress is protected in AsyncTask, so this static bridge is the way code outside
        // the task can raise it. The values are delivered to onProgressUpdate on the UI thread.
        task.publishProgress(values);
    }

    /**
     * The cancel check runs only here, before any work starts; a cancel that arrives later is
     * handled by shutting down the connection manager instead. Each early null return reaches
     * handleResult as an empty result, which shows the generic failure toast and resets the row.
     */
    public String uploadFiles(UploadEntity... params) {
        if (this.isCancelled()) {
            return cancelledError;
        }
        // The upload is not attempted unless the fragment's progress bar view exists.
        if (folderFragment.uploadProgressBar == null) {
            return null;
        }
        if (params == null || params.length < 1) {
            return null;
        }
        // Only the first entity is uploaded; any further arguments are ignored.
        uploadEntity = params[0];
        if (uploadEntity == null) {
            return null;
        }
        ArrayList<String> filePaths = uploadEntity.getFilePaths();
        // An empty path list returns before a client is created, so nothing is sent.
        if (filePaths == null || filePaths.isEmpty() || filePaths.size() == 0) {
            return null;
        }
        // Set up HTTP post
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpParams,
                HTTP.UTF_8);
        // With Expect: 100-continue, the client sends the headers first and waits for the server's
        // answer before streaming the body, so a rejection can arrive before large files are
        // transferred.
        HttpProtocolParams.setUseExpectContinue(httpParams, true);
        // The http.agent system property holds the platform's default user-agent string.
        HttpProtocolParams.setUserAgent(
                httpParams,
                System.getProperty("http.agent")
        );
        // always set timeout when use http, https params, just timeout 0.5h
        int timeOutAll = 1800000;

        ConnManagerParams.setTimeout(httpParams, timeOutAll);

        HttpConnectionParams.setConnectionTimeout
                (
                        httpParams,
                        timeOutAll

                );
        HttpConnectionParams.setSoTimeout
                (
                        httpParams,
                        timeOutAll
                );
        // The client is stored in the field before the request is built, so the finally block and
        // the cancel paths can always reach it.
        httpClient = HttpsClient
                .getHttpsClient(
                        new DefaultHttpClient(
                                httpParams));

        BasicHttpContext localContext = new BasicHttpContext();
        String serverUrl = folderFragment.mActivity
                .getString(R.string.shc_server_reform_url);
        HttpPost httpPost = new HttpPost(
                serverUrl);

        try {
            // The entity reports to an UploadProgressListener built around this task, which is how
            // progress values reach onProgressUpdate through publishUploadProgress.
            CustomMultiPartEntity multipartContent = new CustomMultiPartEntity(
                    new UploadProgressListener(
                            this
                    ));

            // nullToEmpty sends an empty string when no IMEI is available, so a missing device id
            // does not fail the whole request.
            multipartContent
                    .addPart(
                            "uiid",
                            new StringBody(
                                    StringUtils
                                            .nullToEmpty(folderFragment.mActivity
                                                    .getDeviceInfo().getImei())));
            // password
            String passwordUpload = uploadEntity.getTitleItem();
            multipartContent
                    .addPart(
                            "password",
                            new StringBody(
                                    passwordUpload
                            )
                    );
            // The four limit fields are sent as the entity already holds them, as text.
            multipartContent
                    .addPart("time_store_hours",
                            new StringBody(
                                    uploadEntity
                                            .getLimitHourFileExists()
                            )

                    );
            multipartContent
                    .addPart("time_store_minutes",
                            new StringBody(
                                    uploadEntity
                                            .getLimitMinuteFileExists()
                            )
                    );

            multipartContent
                    .addPart(
                            "password_free_hours",
                            new StringBody(
                                    uploadEntity
                                            .getLimitKeyHour()
                            )
                    );

            multipartContent
                    .addPart(
                            "password_free_minutes",
                            new StringBody(
                                    uploadEntity
                                            .getLimitKeyMinute()
                            )
                    );

            // Only an allow value of exactly 1 sends "TRUE"; any other value, such as 0 or 2,
            // sends "FALSE".
            multipartContent
                    .addPart(
                            "shared",
                            new StringBody(
                                    uploadEntity
                                            .getAllowFriendAdd() == 1 ? "TRUE"
                                            : "FALSE"
                            )
                    );
            multipartContent
                    .addPart("version",
                            new StringBody("2"));

            // Concatenating with "" turns the number into text, so 3 is sent as "3".
            multipartContent
                    .addPart("set_key",
                            new StringBody(
                                    "" + uploadEntity.getNumberKeyForDownload()));

            String fieldName = "";
            // The field name depends on the fragment's request code: picks from the video gallery
            // go under "videos[]" and all others under "files[]". Every file uses the same name,
            // so the repeated parts form one list.
            if (FolderFragment.accessRequestCodeIdentifier(folderFragment) == AppConstant.UPLOAD_VIDEO_GALLERY) {
                fieldName = "videos[]";
            } else {
                fieldName = "files[]";
            }
            // A path whose file does not exist is skipped without notice. A file whose part cannot
            // be built is logged and skipped. The request is still sent with whatever parts
            // remain.
            for (int i = 0; i < filePaths.size(); i++) {
                File file;
                file = new File(filePaths.get(i));
                if (file.exists()) {
                    try {
                        // TODO check mimitype openstream
                        String contentType = MimeTypeMap.getMimeType(filePaths.get(i));
                        multipartContent.addPart(fieldName, new FileBody(file, contentType));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The length is read only after every part has been added; an earlier read would leave
            // out the files.
            contentLength = multipartContent.getContentLength();
            httpPost.setEntity(multipartContent);
            // execute blocks the worker thread until a response arrives, a timeout fires or the
            // connection manager is shut down.
            httpResponse = httpClient.execute(httpPost,
                    localContext);
            StatusLine statusLine = httpResponse.getStatusLine();
            if (statusLine == null) {
                return statusLineNullError;
            }
            int statusCode = statusLine.getStatusCode();
            // On 200, the body is read as UTF-8 text and returned for JSON parsing. Any other code
            // is returned as its number in text, for example 504 becomes "504", which handleResult
            // tests with isInteger.
            if (statusCode == HttpStatus.SC_OK) {
                String responseString = EntityUtils.toString(
                        httpResponse.getEntity(), HTTP.UTF_8);
                return responseString;
            }
            return "" + statusCode;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return protocolError;
        } catch (ParseException e) {
            e.printStackTrace();
            return parseError;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return unknownHostError;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            return timeoutError;
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            return timeoutError;
        } catch (IOException e) {
            e.printStackTrace();
            return ioError;
        } catch (Exception e) {
            e.printStackTrace();
            return unknownError;
        } finally {
            // This runs on success and on every failure. On success the body has already been read
            // into a string, so shutting down does not lose the response.
            if (httpClient != null) {
                if (httpClient.getConnectionManager() != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }
    }

    /**
     * Puts the row at uploadNewPosition back to its not-uploading state: percent 0, status 4, the
     * uploading and arrow icons, and an empty progress bar. It then records the position and file
     * name with the fragment. Any exception is swallowed, so callers on failure paths cannot be
     * interrupted by it.
     */
    public void resetUi() {
        try {
            UploadEntity currentEntityProgress = null;
            // The size check guards the get call: with 3 entries and position 3, no row is read
            // and only the views and the saved position are reset.
            if (folderFragment.uploadEntries != null
                    && !folderFragment.uploadEntries.isEmpty()
                    && folderFragment.uploadEntries.size() > folderFragment.uploadNewPosition) {

                currentEntityProgress = folderFragment.uploadEntries
                        .get(folderFragment.uploadNewPosition);

            }
            if (folderFragment.uploadStatusIconTwo != null) {
                folderFragment.uploadStatusIconTwo
                        .setImageResource(R.drawable.shutter_icon_uploading);
                folderFragment.uploadStatusIconTwo
                        .setVisibility(View.VISIBLE);
            }
            if (folderFragment.uploadStatusIconThree != null) {
                folderFragment.uploadStatusIconThree
                        .setImageResource(R.drawable.shutter_icon_arrow_upload);
            }
            // This stays empty when no row is found, so the saved record then carries an empty
            // name.
            String currentEntityProgressFileName = "";
            if (currentEntityProgress != null) {
                currentEntityProgress.setUploadPercent(0);
                // Status 4 is what makes onProgressUpdate ignore any progress values that arrive
                // late for this row.
                currentEntityProgress
                        .setUploadStatus(4);

                currentEntityProgressFileName = StringUtils
                        .nullToEmpty(currentEntityProgress.getTitleItem());

                folderFragment.uploadEntries.set(folderFragment.uploadNewPosition,
                        currentEntityProgress);
            }
            if (folderFragment.uploadProgressBar != null) {
                folderFragment.uploadProgressBar.setProgress(0);
                folderFragment.uploadProgressBar.setSecondaryProgress(0);
            }
            // This runs even when no row was found, with the position passed twice and fixed code
            // 5.
            folderFragment.saveUploadPositionsAndFailure(
                    folderFragment.uploadNewPosition,
                    folderFragment.uploadNewPosition,
                    5,
                    currentEntityProgressFileName);
            if (folderFragment.uploadAdapter != null) {
                folderFragment.uploadAdapter
                        .notifyDataSetChanged();
            }
        } catch (Exception e1) {
        }
    }

    /**
     * Used by onCancelled(String) and by the cancelled branch of handleResult. Shutting down the
     * connection manager ends a request still in flight. The uploading flag and row are reset only
     * when a client exists, so a cancel before the client was built leaves the UI untouched here.
     * The base onCancelled(String) then calls onCancelled(), which repeats the shutdown and the
     * reset.
     */
    public void handleCancelled(String result) {
        if (httpClient != null) {
            if (httpClient.getConnectionManager() != null) {
                try {
                    httpClient.getConnectionManager().shutdown();

                    // Reset upload and switch button
                    if (folderFragment.uploadAdapter != null) {
                        folderFragment.uploadAdapter
                                .setUploading(false);
                    }

                    resetUi();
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

    @Override
    public String doInBackground(UploadEntity... params) {
        // uploadFiles runs on the worker thread; its result string is delivered to onPostExecute,
        // or to onCancelled(String) if the task was cancelled.
        return uploadFiles(params);
    }

    /**
     * The uploading flag is cleared and UPLOAD_FINISHED_ACTION is posted before the result is
     * examined, so every outcome, success or failure, ends the uploading state. Message.obtain
     * takes a message from the shared pool instead of allocating one.
     */
    public void handleResult(String resultString) {
        super.onPostExecute(resultString);
        try {
            // Reset upload and switch button
            if (folderFragment.uploadAdapter != null) {
                folderFragment.uploadAdapter
                        .setUploading(false);
            }
            try {
                Message messageMsg = Message.obtain();
                messageMsg.what = AppConstant.UPLOAD_FINISHED_ACTION;
                folderFragment.mHandler.sendMessage(messageMsg);
            } catch (Exception e) {
            }
            // A null, empty or status-line-null result skips every branch below and goes to the
            // generic failure toast at the end.
            if (!StringUtils.isEmptyOrNull(resultString)
                    && !statusLineNullError
                    .equalsIgnoreCase(resultString)) {
                // The network-style sentinels (timeout, protocol, unknown host) share the
                // connection message. The parse, I/O and unknown sentinels share the server error
                // message.
                if (timeoutError
                        .equalsIgnoreCase(resultString)) {
                    resetUi();
                    Toast.makeText(folderFragment.mActivity,
                            folderFragment.mActivity
                                    .getString(R.string.internet_connection_is_not_available),
                            Toast.LENGTH_LONG).show();
                } else if (protocolError.equalsIgnoreCase(resultString)) {
                    resetUi();
                    Toast.makeText(folderFragment.mActivity,
                            folderFragment.mActivity
                                    .getString(R.string.internet_connection_is_not_available),
                            Toast.LENGTH_LONG).show();
                } else if (parseError.equalsIgnoreCase(resultString)) {
                    resetUi();
                    Toast.makeText(folderFragment.mActivity,
                            folderFragment.mActivity
                                    .getString(R.string.error_msg_server_error),
                            Toast.LENGTH_LONG).show();
                } else if (unknownHostError.equalsIgnoreCase(resultString)) {
                    resetUi();
                    Toast.makeText(folderFragment.mActivity,
                            folderFragment.mActivity
                                    .getString(R.string.internet_connection_is_not_available),
                            Toast.LENGTH_LONG).show();
                } else if (ioError.equalsIgnoreCase(resultString)) {
                    resetUi();
                    Toast.makeText(folderFragment.mActivity,
                            folderFragment.mActivity
                                    .getString(R.string.error_msg_server_error),
                            Toast.LENGTH_LONG).show();
                } else if (unknownError.equalsIgnoreCase(resultString)) {
                    resetUi();
                    Toast.makeText(folderFragment.mActivity,
                            folderFragment.mActivity
                                    .getString(R.string.error_msg_server_error),
                            Toast.LENGTH_LONG).show();

                } else if (timeWaitError.equalsIgnoreCase(resultString)) {
                    resetUi();
                    Toast.makeText(folderFragment.mActivity,
                            folderFragment.mActivity
                                    .getString(R.string.error_msg_net_is_slow),
                            Toast.LENGTH_LONG).show();
                } else if (cancelledError.equalsIgnoreCase(resultString)) {
                    // onCancelled() and handleCancelled each shut down and reset, and
                    // handleCancelled calls the base onCancelled(String), which calls
                    // onCancelled() again. Each call is wrapped in its own try block, so a failure
                    // in one does not stop the others or the toast.
                    try {
                        onCancelled();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        handleCancelled(resultString);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Toast.makeText(folderFragment.mActivity,
                            folderFragment.mActivity
                                    .getString(R.string.dialog_msg_upload_canceled),
                            Toast.LENGTH_LONG).show();

                } else {
                    // Each return inside this block still runs the finally block below. An integer
                    // that matches none of these cases, such as 500, resets the row and then falls
                    // through to the JSON handling with that text.
                    if (StringUtils.isInteger(resultString)) {
                        int statusCode = Integer.parseInt(resultString);
                        // 408 is Request Timeout and 504 is Gateway Timeout, so both are reported
                        // as a connection problem, not a server error.
                        if (statusCode == HttpStatus.SC_REQUEST_TIMEOUT
                                || statusCode == HttpStatus.SC_GATEWAY_TIMEOUT) {
                            resetUi();
                            Toast.makeText(folderFragment.mActivity,
                                    folderFragment.mActivity
                                            .getString(R.string.internet_connection_is_not_available),
                                    Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Result codes 2, 4 and 5 each end with a modal dialog instead of a toast.
                        if (statusCode == 2
                        ) {
                            resetUi();
                            folderFragment.customAlertDialog(
                                    folderFragment.mActivity
                                            .getString(R.string.dialog_alert_title),
                                    folderFragment.mActivity
                                            .getString(R.string.valid_status_2),
                                    folderFragment.mActivity
                                            .getString(R.string.btn_ok),
                                    Gravity.CENTER, 17);
                            return;
                        } else if (statusCode == 4
                                || statusCode == 5) {
                            resetUi();
                            folderFragment.customAlertDialog(
                                    folderFragment.mActivity
                                            .getString(R.string.dialog_alert_title),
                                    folderFragment.mActivity
                                            .getString(R.string.upload_finished_can_not_resume),
                                    folderFragment.mActivity
                                            .getString(R.string.btn_ok),
                                    Gravity.CENTER, 17);
                            return;
                        }
                        resetUi();
                    }
                    // The upload row is hidden and the first status icon shown before the body is
                    // parsed, whatever status it turns out to have.
                    if (FolderFragment.accessUploadRowLayout(folderFragment) != null) {
                        FolderFragment.accessUploadRowLayout(folderFragment)
                                .setVisibility(View.GONE);
                    }
                    if (FolderFragment.accessUploadStatusIconOne(folderFragment) != null) {
                        FolderFragment.accessUploadStatusIconOne(folderFragment).setVisibility(
                                View.VISIBLE);
                    }
                    // The status is compared as text. The success branch also needs file paths,
                    // because it joins and matches them below.
                    UploadResultJsonEntity jsonObject = new UploadResultJsonEntity(
                            resultString);
                    // status "1" is a finished upload
                    if ("1".equalsIgnoreCase(jsonObject.getStatus())
                            && uploadEntity.getFilePaths() != null
                            && uploadEntity.getFilePaths().size() > 0) {
                        // On success the position is saved with code 5; the failure branches
                        // further down use code 4.
                        FolderFragment.accessSaveUploadPositions(
                                folderFragment,
                                folderFragment.uploadNewPosition,
                                folderFragment.uploadNewPosition,
                                5);
                        // Each path, and each thumbnail below, is prefixed with "|", so paths a
                        // and b give "|a|b". These joined strings are what the history database
                        // stores.
                        ArrayList<String> listOriginFiles = uploadEntity
                                .getFilePaths();
                        ArrayList<String> arrayListVideoThumbPaths = uploadEntity
                                .getVideoThumbPaths();
                        String fileUrlString = jsonObject.urlsToString();
                        int filesSize = listOriginFiles.size();
                        String fileNameString = "";
                        String urlThumbsString = "";
                        for (int i = 0; i < filesSize; i++) {
                            String filePath = listOriginFiles.get(i);
                            fileNameString = fileNameString
                                    + "|" + filePath;

                        }
                        if (arrayListVideoThumbPaths != null && !arrayListVideoThumbPaths.isEmpty()) {
                            for (String pathEach : arrayListVideoThumbPaths) {
                                urlThumbsString = urlThumbsString
                                        + "|" + pathEach;
                            }
                        }

                        // Each element of the server's urls array is read as a string and parsed
                        // into its own result entity.
                        JSONArray urlsJSONArray = jsonObject.getUrls();
                        ArrayList<UploadFileResultJsonEntity> arrayListFileJsonEntities = new ArrayList<UploadFileResultJsonEntity>();
                        for (int i = 0; i < urlsJSONArray.length(); i++) {
                            arrayListFileJsonEntities
                                    .add(new UploadFileResultJsonEntity(urlsJSONArray
                                            .getString(i)));
                        }

                        // For each server entry, the first local path that ends with its
                        // local_name replaces that name with the full path; for example,
                        // local_name "x.mp4" matches "/sdcard/DCIM/x.mp4". For upload type 1 or 9,
                        // the thumbnail is the thumbnail path at the same index j when the list
                        // has one; otherwise the file path is its own thumbnail. The break keeps
                        // only the first match, and an entry that matches nothing keeps the
                        // server's name.
                        for (int i = 0; i < arrayListFileJsonEntities.size(); i++) {
                            UploadFileResultJsonEntity fileJsonEntity = arrayListFileJsonEntities
                                    .get(i);
                            for (int j = 0; j < listOriginFiles.size(); j++) {
                                String filePath = listOriginFiles.get(j);
                                if (filePath.endsWith(fileJsonEntity
                                        .getLocal_name())) {
                                    arrayListFileJsonEntities.get(i)
                                            .setLocal_name(filePath);
                                    if (arrayListVideoThumbPaths != null
                                            && arrayListVideoThumbPaths.size() > j
                                            && (uploadEntity.getUploadType() == 1 || uploadEntity.getUploadType() == 9)) {
                                        arrayListFileJsonEntities.get(i)
                                                .setUrl_thumbs(
                                                        arrayListVideoThumbPaths
                                                                .get(j));
                                    } else {
                                        arrayListFileJsonEntities.get(i)
                                                .setUrl_thumbs(filePath);
                                    }

                                    break;
                                }
                            }
                        }

                        // The uploaded entity is marked complete (100%, status 3) before it is
                        // merged, so the database rows below and the notification see the finished
                        // state.
                        uploadEntity.setUploadPercent(100);
                        uploadEntity
                                .setUploadStatus(3);

                        UploadEntity oldUploadEntry = null;
                        // The merge only happens when uploadNewPosition points at a real row,
                        // using the same bounds rule as resetUi.
                        if (folderFragment.uploadEntries != null
                                && !folderFragment.uploadEntries.isEmpty()
                                && folderFragment.uploadEntries.size() > folderFragment.uploadNewPosition) {
                            UploadEntity uploadEntityInList = folderFragment.uploadEntries
                                    .get(folderFragment.uploadNewPosition);
                            // search if already exists
                            if (uploadEntityInList != null) {
                                FolderFragment.accessUploadFlag(
                                        folderFragment);
                                // When the fragment's flag is set, the last entry with the same
                                // password is looked up. It is removed only if its index is
                                // greater than uploadNewPosition, so the current row never shifts
                                // and uploadNewPosition stays valid after the removal.
                                if (FolderFragment.accessUploadFlag(folderFragment)) {
                                    try {
                                        int oldPasswordInList = FolderFragment.findLastUploadEntryIndex(
                                                folderFragment,
                                                uploadEntity.getTitleItem(),
                                                folderFragment.uploadEntries);
                                        FolderFragment.accessUploadFlag(
                                                folderFragment);
                                        if (oldPasswordInList > -1
                                                && oldPasswordInList > folderFragment.uploadNewPosition) {
                                            oldUploadEntry = folderFragment.uploadEntries
                                                    .remove(oldPasswordInList);

                                            folderFragment.updateUploadProgress(oldPasswordInList);

                                            FolderFragment.accessUploadFlag(
                                                    folderFragment);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The merged lists put the removed entry's thumbnails, paths and
                                // URLs first and then append the new ones. Its joined strings are
                                // appended to the new ones, and each doubled separator collapses
                                // to one: "|a|" followed by "|b" gives "|a||b", which becomes
                                // "|a|b".
                                ArrayList<String> mThumUrls = new ArrayList<String>();
                                ArrayList<String> mFileUrl = new ArrayList<String>();
                                ArrayList<String> mFilePaths = new ArrayList<String>();
                                if (oldUploadEntry != null) {
                                    FolderFragment.accessUploadFlag(folderFragment);
                                    mThumUrls
                                            .addAll(oldUploadEntry
                                                    .getVideoThumbPaths());
                                    mFilePaths
                                            .addAll(oldUploadEntry.getFilePaths());
                                    mFileUrl.addAll(oldUploadEntry.getFileUrl());
                                    fileUrlString = fileUrlString
                                            + oldUploadEntry.urlsToString();
                                    fileUrlString = StringUtils.replaceAll(fileUrlString,
                                            "||",
                                            "|");
                                    urlThumbsString = urlThumbsString
                                            + oldUploadEntry
                                            .videoThumbToString();
                                    urlThumbsString = StringUtils.replaceAll(
                                            urlThumbsString, "||",
                                            "|");
                                    fileNameString = fileNameString
                                            + oldUploadEntry.filePathToString();
                                    fileNameString = StringUtils.replaceAll(
                                            fileNameString, "||",
                                            "|");
                                    // The row keeps the folder's own times, as its database row does.
                                    uploadEntityInList.setLimitKeyTime(oldUploadEntry.getLimitKeyTime());
                                    uploadEntityInList.setLimitTimeFileExists(oldUploadEntry.getLimitTimeFileExists());
                                }

                                // Adding at index size() appends, so the old entry's values stay
                                // in front.
                                mFileUrl.addAll(mFileUrl.size(),
                                        jsonObject.urlsToArrayList());
                                mThumUrls.addAll(mThumUrls.size(),
                                        uploadEntityInList.getVideoThumbPaths());
                                mFilePaths.addAll(mFilePaths.size(),
                                        uploadEntityInList.getFilePaths());

                                uploadEntityInList
                                        .setUploadStatus(3);

                                uploadEntityInList.setVideoThumbPaths(mThumUrls);
                                uploadEntityInList.setFileUrl(mFileUrl);
                                uploadEntityInList.setFilePaths(mFilePaths);
                                uploadEntityInList.setUploadPercent(100);
                                // The same merged lists are handed to the row and to uploadEntity,
                                // so the database writes and the notification below see the
                                // combined file set.
                                uploadEntity.setFileUrl(mFileUrl);
                                uploadEntity.setFilePaths(mFilePaths);
                                uploadEntity.setVideoThumbPaths(mThumUrls);
                                folderFragment.uploadEntries.set(folderFragment.uploadNewPosition,
                                        uploadEntityInList);
                                if (folderFragment.uploadAdapter != null) {
                                    folderFragment.uploadAdapter
                                            .notifyDataSetChanged();

                                }
                            }
                        }
                        // insert database
                        final String fileName = fileNameString;
                        final String fileUrl = fileUrlString;
                        final String urlThumb = urlThumbsString;
                        // Each database helper is created on first use and opened before any
                        // write; the finally block closes both on every outcome. The file history
                        // gets one record per server result entity, keyed by the title.
                        if (FolderFragment.accessUploadFileHistoryDb(folderFragment) == null) {
                            FolderFragment.createUploadFileHistoryDb(folderFragment);
                        }
                        FolderFragment.openUploadFileHistoryDb(folderFragment);
                        FolderFragment.accessUploadFileHistoryDb(folderFragment)
                                .create(arrayListFileJsonEntities, uploadEntity.getTitleItem());

                        if (FolderFragment.accessUploadHistoryDb(folderFragment) == null) {
                            FolderFragment.accessCreateUploadHistoryDb(folderFragment);
                        }
                        FolderFragment.accessOpenUploadHistoryDb(folderFragment);
                        // The date-time is captured before the update branch below may overwrite
                        // it, so the notification receives the entity's earlier value.
                        String timeUploadUpdate = uploadEntity.getDateTime();
                        // The lookup uses the password from the server response. If a row exists,
                        // it is updated with counts merged with any removed entry: 2 new files
                        // plus 3 old gives "5". Otherwise a new row is created keyed by the local
                        // title, with zero unread messages.
                        Cursor cursorExists = FolderFragment.accessUploadHistoryDb(folderFragment)
                                .exists(jsonObject.getPassword());
                        if (cursorExists != null && cursorExists.getCount() > 0) {
                            uploadEntity.setDateTime(jsonObject.getTimeUpload());
                            if (folderFragment.uploadAdapter != null) {
                                folderFragment.uploadAdapter
                                        .notifyDataSetChanged();
                            }
                            FolderFragment.accessUploadHistoryDb(folderFragment)
                                    .updateByIndex(
                                            jsonObject.getPassword(),
                                            jsonObject.getPassword(),
                                            uploadEntity.getDownloadTotal(),
                                            uploadEntity.getThumbnail(),
                                            urlThumb,
                                            fileName,
                                            fileUrl,
                                            oldUploadEntry != null ? filesSize
                                                    + oldUploadEntry
                                                    .getFileNumber()
                                                    + "" : filesSize
                                                    + "",
                                            jsonObject.getTimeUpload(),
                                            oldUploadEntry != null ? oldUploadEntry
                                                    .getPointTotal() : uploadEntity
                                                    .getPointTotal(),
                                            oldUploadEntry != null ? oldUploadEntry
                                                    .getMsgUnreadTotal() + "" : "0",
                                            oldUploadEntry != null ? oldUploadEntry
                                                    .getLimitKeyTime() : uploadEntity.getLimitKeyTime(),
                                            oldUploadEntry != null ? oldUploadEntry
                                                    .getLimitTimeFileExists() : uploadEntity.getLimitTimeFileExists(),
                                            oldUploadEntry != null ? oldUploadEntry
                                                    .getAllowFriendAdd() + "" : uploadEntity.getAllowFriendAdd() + "",
                                            oldUploadEntry != null ? oldUploadEntry
                                                    .getUploadType() + "" : uploadEntity.getUploadType() + "",
                                            uploadEntity.getNumberKeyForDownload()
                                    );
                        } else {
                            if (folderFragment.uploadAdapter != null) {
                                folderFragment.uploadAdapter
                                        .notifyDataSetChanged();
                            }
                            FolderFragment.accessUploadHistoryDb(folderFragment)
                                    .create(
                                            uploadEntity.getTitleItem(),
                                            uploadEntity.getTitleItem(),
                                            uploadEntity.getDownloadTotal(),
                                            uploadEntity.getThumbnail(),
                                            urlThumb,
                                            fileName,
                                            fileUrl,
                                            filesSize + "",
                                            jsonObject.getTimeUpload(),
                                            uploadEntity.getPointTotal(),
                                            "0",
                                            uploadEntity.getLimitKeyTime(),
                                            uploadEntity.getLimitTimeFileExists(),
                                            uploadEntity.getAllowFriendAdd() + "",
                                            uploadEntity.getUploadType() + "",
                                            uploadEntity.getNumberKeyForDownload()
                                    );
                        }

                        // The success toast is shown only after both database writes have
                        // completed without throwing.
                        Toast.makeText(
                                folderFragment.mActivity,
                                folderFragment.mActivity
                                        .getString(R.string.dialog_msg_uploaded_successfully),
                                Toast.LENGTH_LONG).show();
                        // Remove the password from the upload failure list
                        try {
                            final String failurePasswordList = FolderFragment.getUploadFailurePassword(folderFragment);
                            // The failure list keeps each password between commas, so searching
                            // for ",abc," does not match inside ",xabc,".
                            if (failurePasswordList.contains("," + uploadEntity.getTitleItem() + ",")) {
                                FolderFragment.removeUploadFailurePassword(folderFragment, uploadEntity.getTitleItem());
                            }
                        } catch (Exception eee) {
                            eee.printStackTrace();
                        }
                        // The notification text is the formatted string resource with the title
                        // filled in. It is built last, after the lists and databases reflect the
                        // completed upload.
                        String message = String.format(
                                folderFragment.mActivity
                                        .getString(R.string.notification_text),
                                uploadEntity.getTitleItem());
                        folderFragment
                                .showNotificationWhenUploadFinish(
                                        message,
                                        uploadEntity,
                                        timeUploadUpdate
                                );
                    } else if ("2".equalsIgnoreCase(jsonObject.getStatus())) {
                        FolderFragment
                                .accessSaveUploadPositions(
                                        folderFragment,
                                        folderFragment.uploadNewPosition,
                                        folderFragment.uploadNewPosition,
                                        4);
                        Toast.makeText(
                                folderFragment.mActivity,
                                folderFragment.mActivity
                                        .getString(R.string.valid_status_2),
                                Toast.LENGTH_LONG).show();
                        resetUi();
                    } else if ("5".equalsIgnoreCase(jsonObject.getStatus())) {
                        FolderFragment
                                .accessSaveUploadPositions(
                                        folderFragment,
                                        folderFragment.uploadNewPosition,
                                        folderFragment.uploadNewPosition,
                                        4);
                        Toast.makeText(
                                folderFragment.mActivity,
                                folderFragment.mActivity.getString(R.string.unsupport_md5_upload_type),
                                Toast.LENGTH_LONG).show();
                        resetUi();

                    } else {
                        FolderFragment
                                .accessSaveUploadPositions(
                                        folderFragment,
                                        folderFragment.uploadNewPosition,
                                        folderFragment.uploadNewPosition,
                                        4);
                        Toast.makeText(
                                folderFragment.mActivity,
                                folderFragment.mActivity.getString(R.string.dialog_msg_upload_failure),
                                Toast.LENGTH_LONG).show();
                        resetUi();
                    }
                }
            } else {
                // This branch handles null, empty and status-line-null results.
                Toast.makeText(
                        folderFragment.mActivity,
                        folderFragment.mActivity.getString(R.string.dialog_msg_upload_failure),
                        Toast.LENGTH_LONG).show();
                resetUi();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        finally {
            FolderFragment.accessCloseUploadHistoryDb(folderFragment);
            FolderFragment.closeUploadFileHistoryDb(folderFragment);
            FolderFragment.resumeUpload(folderFragment);
        }
    }

    /**
     * AsyncTask calls this on the UI thread with doInBackground's result, but only when the task
     * was not cancelled.
     */
    @Override
    public void onPostExecute(String result) {
        handleResult(result);
    }

    /**
     * When cancel was called, AsyncTask delivers the result here instead of to onPostExecute.
     */
    @Override
    public void onCancelled(String result) {
        handleCancelled(result);
    }

    /**
     * Runs on the UI thread before doInBackground: it marks the adapter as uploading and posts
     * UPLOAD_INPROGRESS_ACTION. handleResult and the cancel paths undo both steps. Errors are
     * swallowed so the upload still starts.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            if (folderFragment.uploadAdapter != null) {
                folderFragment.uploadAdapter
                        .setUploading(true);
            }
            Message messageMsg = Message.obtain();
            messageMsg.what = AppConstant.UPLOAD_INPROGRESS_ACTION;
            folderFragment.mHandler.sendMessage(messageMsg);

        } catch (Exception e) {
        }
    }

    /**
     * Only the first value is used. It is applied only while the row's status is 0 and only when
     * it is higher than the stored percent, so the bar never moves back: with 40 stored, 35 is
     * ignored and 45 is kept. After resetUi sets status 4, or success sets status 3, late values
     * are dropped.
     */
    @Override
    public void onProgressUpdate(Integer... values) {
        try {

            if (folderFragment.uploadProgressBar != null) {
                UploadEntity currentEntityProgress = null;
                if (folderFragment.uploadEntries != null
                        && !folderFragment.uploadEntries.isEmpty()
                        && folderFragment.uploadEntries.size() > folderFragment.uploadNewPosition) {
                    currentEntityProgress = folderFragment.uploadEntries
                            .get(folderFragment.uploadNewPosition);
                    if (currentEntityProgress != null
                            && currentEntityProgress
                            .getUploadStatus() == 0
                            && values[0] > currentEntityProgress.getUploadPercent()) {
                        currentEntityProgress
                                .setUploadPercent(values[0]);
                        folderFragment.uploadEntries
                                .set(folderFragment.uploadNewPosition,
                                        currentEntityProgress);
                        if (folderFragment.uploadAdapter != null) {
                            folderFragment.uploadAdapter
                                    .notifyDataSetChanged();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The base onCancelled(String) calls this one, so this body runs after handleCancelled as
     * well. It repeats the same connection shutdown, adapter flag and row reset, each guarded by
     * the same null checks.
     */
    @Override
    public void onCancelled() {
        if (httpClient != null) {
            if (httpClient.getConnectionManager() != null) {
                try {
                    httpClient.getConnectionManager().shutdown();

                    // Reset upload and switch button
                    if (folderFragment.uploadAdapter != null) {
                        folderFragment.uploadAdapter
                                .setUploading(false);
                    }

                    resetUi();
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
