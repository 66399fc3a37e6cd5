/*
 * Uploads the photos attached to a chat MessageEntity as one multipart POST, then reports the
 * outcome on the chat fragment. onPreExecute stops the fragment's refresh timer and posts
 * UPLOAD_INPROGRESS_ACTION. doInBackground builds and sends the request, handing itself to the
 * UploadProgressListener2 on the multipart entity, while onProgressUpdate posts PROGRESS
 * percentages. onPostExecute posts UPLOAD_FINISHED_ACTION, maps the result to a toast or parses
 * the server reply, and then schedules a RetryRunnable. Results travel as strings: the body on
 * HTTP 200, the status code as text otherwise, or one of the sentinel fields on failure.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import brirolix.grasys.utils.CustomMultiPartEntity;
import brirolix.grasys.utils.MimeTypeMap;
import brirolix.grasys.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import red.shc.AppConstant;
import red.shc.ChatBoxFragment;
import red.shc.HttpsClient;
import red.shc.R;
import red.shc.model.MessageEntity;
import red.shc.parser.MessageParser;

public class PhotoUploadTask extends AsyncTask {
    /**
     * Set from the first execute argument in doInBackground, and passed on to MessageSyncTask
     * after a successful reply.
     */
    public MessageEntity messageEntity;
    /**
     * Kept after the request so its status line can be read outside the try that sent it.
     */
    public HttpResponse response = null;
    public final ChatBoxFragment fragment;
    /**
     * Held as a field so the cancellation paths can shut down its connection manager from outside
     * doInBackground.
     */
    public HttpClient httpClient;
    /**
     * Total multipart size, recorded after every part is added and before the request is sent.
     */
    public long contentLength;
    /**
     * Sentinel results that doInBackground returns in place of a body; onPostExecute compares them
     * case-insensitively to pick the toast.
     */
    public String errorUnknownHost = "-118388";
    public String errorProtocol = "-1983";
    public String errorParse = "-1988";
    public String errorIo = "-2011";
    public String errorGeneric = "-838811";
    public String errorCancelled = "-831188";
    public String timeWait = "time_wait";
    /**
     * Returned when the response carries no status line.
     */
    public String statusLineNull = "statusLineNull";

    public PhotoUploadTask(ChatBoxFragment fragment, UploadCallback3 callback) {
        this.fragment = fragment;
    }

    /**
     * Static bridge that lets other objects reach publishProgress, which AsyncTask keeps
     * protected; the values arrive in onProgressUpdate on the main thread.
     */
    public static void forwardProgress(PhotoUploadTask task, Object[] values) {
        task.publishProgress(values);
    }

    /**
     * Shuts down the client's connections, then runs AsyncTask's onCancelled(result). Each step
     * catches its own exception, so a failed shutdown does not skip the second step.
     */
    public void shutdownAndCancel(String result) {
        if (this.httpClient != null && this.httpClient.getConnectionManager() != null) {
            try {
                this.httpClient.getConnectionManager().shutdown();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        try {
            super.onCancelled(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object doInBackground(Object[] paramArrayOfParams) {
        String result = null;
        Object[] arrayOfEntity = paramArrayOfParams;
        // A task already cancelled returns errorCancelled before any network work.
        if (isCancelled()) {
            result = this.errorCancelled;
        } else if (arrayOfEntity != null) {
            if (arrayOfEntity.length >= 1) {
                messageEntity = (MessageEntity) arrayOfEntity[0];
                if (messageEntity != null) {
                    ArrayList paths = messageEntity.getPhotoPathSelected();
                    // With null or empty paths nothing is sent and result stays null, which
                    // onPostExecute shows as a server error.
                    if (paths != null && !paths.isEmpty() && paths.size() != 0) {
                        BasicHttpParams httpParams = new BasicHttpParams();
                        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
                        HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
                        // Expect-continue makes the client send headers and wait for the server's
                        // go-ahead before streaming the file bodies.
                        HttpProtocolParams.setUseExpectContinue(httpParams, true);
                        HttpProtocolParams.setUserAgent(httpParams, System.getProperty("http.agent"));
                        // Limits waiting for a connection from the manager to 60 seconds.
                        ConnManagerParams.setTimeout(httpParams, 60000L);
                        httpClient = HttpsClient.getHttpsClient(new DefaultHttpClient(httpParams));
                        BasicHttpContext localHttpContext = new BasicHttpContext();
                        String wrote = fragment.mActivity.getString(R.string.api_upload_typing_url);
                        HttpPost post = new HttpPost(wrote);
                        try {
                            CustomMultiPartEntity multipartContent = new CustomMultiPartEntity(
                                    new UploadProgressListener2(this));
                            StringBody imei = new StringBody(StringUtils.nullToEmpty(
                                    fragment.mActivity.getDeviceInfo().getImei()));
                            // The device IMEI goes in as "uiid" after passing through
                            // StringUtils.nullToEmpty, and "messager" is always sent empty.
                            multipartContent.addPart("uiid", imei);
                            multipartContent.addPart("messager", new StringBody(""));
                            multipartContent.addPart("roomname", new StringBody(messageEntity.getRoom(), Charset.forName("UTF-8")));
                            multipartContent.addPart("chatname", new StringBody(messageEntity.getUser(), Charset.forName("UTF-8")));
                            int i = 0;
                            // Each existing path becomes an "attach[]" part; missing files are
                            // skipped, and a file whose part fails is logged and skipped, so the
                            // request may carry fewer files than were selected, or none.
                            while (i < paths.size()) {
                                File file = new File((String) paths.get(i));
                                if (file.exists()) {
                                    try {
                                        String mimeType = MimeTypeMap
                                                .getMimeType((String) paths.get(i));
                                        FileBody fileBody = new FileBody(file, mimeType);
                                        multipartContent.addPart("attach[]", fileBody);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                i++;
                            }
                            contentLength = multipartContent.getContentLength();
                            post.setEntity(multipartContent);
                            response = httpClient.execute(post, localHttpContext);
                            StatusLine status = response.getStatusLine();
                            if (status != null) {
                                int code = status.getStatusCode();
                                if (code == 200) {
                                    // Only 200 returns the body; any other code comes back as its
                                    // digits, so a 504 returns "504".
                                    return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                                } else {
                                    return code + "";
                                }
                            } else {
                                return statusLineNull;
                            }
                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                            result = errorProtocol;
                        } catch (ParseException e) {
                            e.printStackTrace();
                            result = errorParse;
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                            result = errorUnknownHost;
                        } catch (IOException e) {
                            e.printStackTrace();
                            result = errorIo;
                        } catch (Exception e) {
                            e.printStackTrace();
                            result = errorGeneric;
                        } finally {
                            // Runs on every exit, including the returns inside the try, so the
                            // connections are always shut down after one attempt.
                            if (httpClient != null && httpClient.getConnectionManager() != null) {
                                httpClient.getConnectionManager().shutdown();
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onCancelled(Object o) {
        shutdownAndCancel((String) o);
    }

    @Override
    public void onPostExecute(Object o) {
        String result = (String) o;
        super.onPostExecute(result);
        try {
            try {
                Message localMessage = Message.obtain();
                localMessage.what = AppConstant.UPLOAD_FINISHED_ACTION;
                // Posted before the result is inspected, so the fragment gets the finished signal
                // on every outcome.
                this.fragment.mHandler.sendMessage(localMessage);
            }catch (Exception e){

            }
            try {
                // A null or empty result and a missing status line both show the server-error
                // toast.
                if (StringUtils.isEmptyOrNull(result) || statusLineNull.equalsIgnoreCase(result)) {
                    Toast.makeText(fragment.mActivity,
                            fragment.mActivity.getString(R.string.servererror), Toast.LENGTH_LONG).show();
                } else if (errorProtocol.equalsIgnoreCase(result)) {
                    Toast.makeText(fragment.mActivity,
                            fragment.mActivity.getString(R.string.servererror), Toast.LENGTH_LONG).show();
                } else if (errorParse.equalsIgnoreCase(result)) {
                    Toast.makeText(fragment.mActivity,
                            fragment.mActivity.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                } else if (errorUnknownHost.equalsIgnoreCase(result)) {
                    Toast.makeText(fragment.mActivity,
                            fragment.mActivity.getString(R.string.servererror), Toast.LENGTH_LONG).show();
                } else if (errorIo.equalsIgnoreCase(result)) {
                    Toast.makeText(fragment.mActivity,
                            fragment.mActivity.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                } else if (errorGeneric.equalsIgnoreCase(result)) {
                    Toast.makeText(fragment.mActivity,
                            fragment.mActivity.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                } else if (timeWait.equalsIgnoreCase(result)) {
                    Toast.makeText(fragment.mActivity,
                            fragment.mActivity.getString(R.string.servererror_wait), Toast.LENGTH_LONG).show();
                } else {
                    isCancelled();
                    // On cancellation, both cleanup paths run (each guarded on its own) before the
                    // cancelled toast.
                    if (errorCancelled.equalsIgnoreCase(result)) {
                        try {
                            onCancelled();
                        }catch (Exception e){

                        }
                        try {
                            shutdownAndCancel(result);
                        }catch (Exception e){}
                        Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.upload_cancelled), Toast.LENGTH_LONG).show();
                    } else {
                        // A numeric result is a non-200 status code: 408, 504, 4 and 5 show a
                        // server error and return, while other codes fall through to the parser
                        // below.
                        if (StringUtils.isInteger(result)) {
                            int stsCode = Integer.parseInt(result);
                            if (stsCode == HttpStatus.SC_REQUEST_TIMEOUT || stsCode == HttpStatus.SC_GATEWAY_TIMEOUT
                                    || stsCode == 4 || stsCode == 5) {
                                Toast.makeText(fragment.mActivity,
                                        fragment.mActivity.getString(R.string.servererror), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        try {
                            // The reply is parsed against the fragment's folderName; only a first
                            // item whose status is "1" counts as accepted and starts the sync on
                            // the main thread.
                            MessageParser messageParser = new MessageParser(
                                    result, fragment.folderName);
                            if (messageParser.getCountItem() > 0) {
                                JSONObject json = messageParser.getItems()
                                        .getJSONObject(0);

                                MessageEntity resultEntity = new MessageEntity(json);
                                if (!"1".equalsIgnoreCase(resultEntity.getStatus())) {
                                    Toast.makeText(fragment.mActivity,
                                            fragment.mActivity.getString(R.string.cannot_send_message),
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    fragment.mActivity.runOnUiThread(new MessageSyncTask(fragment, messageParser, messageEntity));
                                }
                            } else {
                                Toast.makeText(fragment.mActivity,
                                        fragment.mActivity.getString(R.string.servererror),
                                        Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException localJSONException) {
                            // A JSON error leaves without a toast, but the finally block below
                            // still schedules the retry.
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Runs on every exit from the method, including the early returns above, posting a
            // RetryRunnable 3000 ms later.
            fragment.mHandler.postDelayed(new RetryRunnable(this), 3000L);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            // The refresh timer is stopped before the in-progress message is posted; both are
            // guarded together, so a failure in either is ignored.
            fragment.stopRefreshTimer();
            Message localMessage = Message.obtain();
            localMessage.what = AppConstant.UPLOAD_INPROGRESS_ACTION;
            fragment.mHandler.sendMessage(localMessage);
        }catch (Exception e){}
    }

    @Override
    public void onProgressUpdate(Object[] progress) {
        Integer[] result = (Integer[]) progress;
        try {
            Message localMessage = Message.obtain();
            localMessage.what = AppConstant.PROGRESS;
            Bundle localBundle = new Bundle();
            // Only the first progress value is sent, widened to a double, so Integer 50 arrives as
            // 50.0 under "percent".
            localBundle.putDouble("percent", result[0]);
            localMessage.setData(localBundle);
            fragment.mHandler.sendMessage(localMessage);
        }catch (Exception e){}
    }

    @Override
    public void onCancelled() {
        // Mirrors shutdownAndCancel for the no-argument cancel callback: connections are shut down
        // first, then the base handler runs, each step guarded on its own.
        if (this.httpClient != null && this.httpClient.getConnectionManager() != null) {
            try {
                this.httpClient.getConnectionManager().shutdown();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        try {
            super.onCancelled();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
