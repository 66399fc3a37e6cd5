/*
 * Uploads the photos attached to a feedback conversation entry as a multipart POST on a background
 * thread. It tells the fragment's handler when the upload starts, as progress changes, and when it
 * finishes. doInBackground returns the response body on HTTP 200, the status code as text for
 * other codes, or one of the sentinel strings on failure. onPostExecute maps each result to a
 * toast, and only a JSON body with status 1 updates the conversation. The HTTP client field is
 * shared so that the cancel paths can shut down its connection manager while a request runs.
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
import java.util.ArrayList;

import org.apache.http.HttpResponse;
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
import red.shc.FeedbackConversationBoxFragment;
import red.shc.HttpsClient;
import red.shc.R;
import red.shc.model.FeedbackConversationEntity;

public class FeedbackUploadTask extends AsyncTask {
    /**
     * Size in bytes of the whole multipart body, recorded just before the request is sent.
     */
    public long contentLength;
    /**
     * Null until doInBackground builds it, which is why every shutdown path checks for null first.
     */
    public HttpClient httpClient;
    public HttpResponse httpResponse;

    /**
     * The first execute argument, kept so that onPostExecute can pass it to updateOnUiThread.
     */
    public FeedbackConversationEntity entity;
    public final FeedbackConversationBoxFragment fragment;

    /**
     * These sentinel results are matched case-insensitively in onPostExecute before any integer
     * check. The numeric-looking ones therefore never reach the status-code branch.
     */
    public String unknownHostError;
    public String protocolError;
    public String parseError;
    public String ioError;
    public String genericError;
    public String cancelledResult;
    public String timeoutResult;
    public String noStatusResult;

    public FeedbackUploadTask(final FeedbackConversationBoxFragment fragment, final RefreshListener listener) {
        this.unknownHostError = "-118388";
        this.protocolError = "-1983";
        this.parseError = "-1988";
        this.ioError = "-2011";
        this.genericError = "-838811";
        this.cancelledResult = "-831188";
        this.timeoutResult = "time_wait";
        this.noStatusResult = "statusLineNull";
        this.fragment = fragment;
    }

    // Lets the upload progress listener publish progress from outside the task.
    public static void publishUploadProgress(final FeedbackUploadTask task, final Object[] values) {
        // The values must be an Integer array, because onProgressUpdate casts them to Integer[].
        task.publishProgress(values);
    }

    /**
     * Shutting down the connection manager aborts any in-flight request. Each step catches its own
     * exception, so the base cancel handling still runs if the shutdown throws.
     */
    public void shutdownAndCancel(final String result) {
        if (this.httpClient != null) {
            if (this.httpClient.getConnectionManager() != null) {
                try {
                    this.httpClient.getConnectionManager().shutdown();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            super.onCancelled(result);
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public Object doInBackground(final Object[] parameter) {
        String value = null;
        // A task cancelled before the work starts returns the cancelled sentinel without touching
        // the network.
        if (this.isCancelled()) {
            value = this.cancelledResult;
        }
        else {
            final FeedbackConversationEntity[] params = (FeedbackConversationEntity[])parameter;
            // With no entity, or with no selected photos, the method returns null without
            // contacting the server.
            if (params != null && params.length >= 1) {
                this.entity = params[0];
                if (this.entity != null) {
                    final ArrayList<String> photoPathSelected = this.entity.getPhotoPathSelected();
                    if (photoPathSelected != null && !photoPathSelected.isEmpty() && photoPathSelected.size() != 0) {
                        final BasicHttpParams httpParameters = new BasicHttpParams();
                        HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
                        HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
                        // Sends Expect: 100-continue, so the server can refuse before the photo
                        // bytes are transmitted.
                        HttpProtocolParams.setUseExpectContinue(httpParameters, true);
                        HttpProtocolParams.setUserAgent(httpParameters, System.getProperty("http.agent"));
                        // In HttpClient this limits the wait for a pooled connection to 60 s. It
                        // is not a socket read timeout.
                        ConnManagerParams.setTimeout(httpParameters, 60000L);
                        final DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                        this.httpClient = HttpsClient.getHttpsClient(httpClient);
                        final BasicHttpContext basicHttpContext = new BasicHttpContext();
                        final String url = this.fragment.mActivity.getString(R.string.post_upload_feedback);
                        final HttpPost httpPost = new HttpPost(url);
                        try {
                            final CustomMultiPartEntity customMultiPartEntity = new CustomMultiPartEntity(new UploadProgressListener(this));
                            // Device identifier from the IMEI, sent as an empty string when that
                            // is null. The content part is always empty.
                            customMultiPartEntity.addPart("uiid", new StringBody(StringUtils.nullToEmpty(this.fragment.mActivity.getDeviceInfo().getImei())));
                            customMultiPartEntity.addPart("feedback_id", new StringBody(this.entity.getRoom()));
                            customMultiPartEntity.addPart("content", new StringBody(""));
                            for (int i = 0; i < photoPathSelected.size(); ++i) {
                                final File file = new File(photoPathSelected.get(i));
                                // Missing files, and files whose MIME lookup or part creation
                                // throws, are skipped and the rest are still sent. If every file
                                // is skipped, the request carries only the text fields. All photos
                                // share the part name attach[].
                                if (file.exists()) {
                                    try {
                                        final String mimeType = MimeTypeMap.getMimeType(photoPathSelected.get(i));
                                        customMultiPartEntity.addPart("attach[]", new FileBody(file, mimeType));
                                    }
                                    catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                            // Read only after every part has been added, so the value covers the
                            // whole body.
                            this.contentLength = customMultiPartEntity.getContentLength();
                            httpPost.setEntity(customMultiPartEntity);
                            this.httpResponse = this.httpClient.execute(httpPost, basicHttpContext);
                            final StatusLine statusLine = this.httpResponse.getStatusLine();
                            if (statusLine == null) {
                                value = this.noStatusResult;
                            }
                            else {
                                final int statusCode = statusLine.getStatusCode();
                                // Only 200 reads the body. Any other code is returned as decimal
                                // text, for example 504 becomes "504".
                                if (statusCode == 200) {
                                    value = EntityUtils.toString(this.httpResponse.getEntity(), HTTP.UTF_8);
                                }
                                else {
                                    value = "" + statusCode;
                                }
                            }
                        }
                        catch (ClientProtocolException ex2) {
                            ex2.printStackTrace();
                            value = this.protocolError;
                        }
                        catch (ParseException ex3) {
                            ex3.printStackTrace();
                            value = this.parseError;
                        }
                        catch (UnknownHostException ex4) {
                            ex4.printStackTrace();
                            value = this.unknownHostError;
                        }
                        catch (IOException ex5) {
                            ex5.printStackTrace();
                            value = this.ioError;
                        }
                        catch (Exception ex6) {
                            ex6.printStackTrace();
                            value = this.genericError;
                        }
                        finally {
                            // Runs after every attempt, success or failure, so the client's
                            // connections are released once the body has been read into a string.
                            if (this.httpClient != null && this.httpClient.getConnectionManager() != null) {
                                this.httpClient.getConnectionManager().shutdown();
                            }
                        }
                        return value;
                    }
                }
            }
        }
        return value;
    }

    @Override
    public void onCancelled(final Object o) {
        // The result of a cancelled task is expected to be a String.
        this.shutdownAndCancel((String)o);
    }

    @Override
    public void onPostExecute(final Object parameter) {
        final String result = (String)parameter;
        super.onPostExecute(result);
        try {
            // upload finished
            final Message obtain = Message.obtain();
            // The finished message is sent for every result, before any toast appears.
            obtain.what = AppConstant.UPLOAD_FINISHED_ACTION;
            this.fragment.mHandler.sendMessage(obtain);
        }
        catch (Exception ex) {}
        try {
            // Null, empty and no-status results fall to the final else branch and show the
            // network-unstable toast. Each toast uses duration 1, which is Toast.LENGTH_LONG.
            if (!StringUtils.isEmptyOrNull(result) && !this.noStatusResult.equalsIgnoreCase(result)) {
                if (this.protocolError.equalsIgnoreCase(result)) {
                    Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(R.string.std_network_unstable), 1).show();
                }
                else if (this.parseError.equalsIgnoreCase(result)) {
                    Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(R.string.std_ng), 1).show();
                }
                else if (this.unknownHostError.equalsIgnoreCase(result)) {
                    Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(R.string.std_network_unstable), 1).show();
                }
                else if (this.ioError.equalsIgnoreCase(result)) {
                    Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(R.string.std_ng), 1).show();
                }
                else if (this.genericError.equalsIgnoreCase(result)) {
                    Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(R.string.std_ng), 1).show();
                }
                else if (this.timeoutResult.equalsIgnoreCase(result)) {
                    Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(R.string.alert_timelimit), 1).show();
                }
                else {
                    // On the cancelled sentinel, both cancel paths run, each guarded, to shut down
                    // the connection and run base cancel handling. The send-cancelled toast then
                    // appears.
                    if (this.cancelledResult.equalsIgnoreCase(result)) {
                        try {
                            this.onCancelled();
                        }
                        catch (Exception ex4) {}
                        try {
                            this.shutdownAndCancel(result);
                        }
                        catch (Exception ex5) {}
                        Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(R.string.mypage_feedback_history_send_cancel), 1).show();
                    }
                    else {
                        // Codes 408, 504, 4 and 5 show the network-unstable toast and stop here.
                        // Other codes, such as "500", fall through: JSON parsing fails on them,
                        // and they end at the same toast through the JSONException catch.
                        if (StringUtils.isInteger(result)) {
                            final int int1 = Integer.parseInt(result);
                            if (int1 == 408 || int1 == 504 || int1 == 4 || int1 == 5) {
                                Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(R.string.std_network_unstable), 1).show();
                                return;
                            }
                        }
                        try {
                            // Only a JSON body with status 1 updates the conversation; a body that
                            // is not JSON shows the network-unstable toast.
                            final JSONObject jsonObject = new JSONObject(result);
                            // "status" must be present and read as the integer 1. A non-numeric
                            // value makes getInt throw, which leads to the network-unstable toast.
                            if (jsonObject.has("status") && jsonObject.getInt("status") == 1) {
                                this.fragment.updateOnUiThread(this.entity);
                            }
                            else {
                                Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(R.string.std_network_unstable), 1).show();
                            }
                        }
                        catch (JSONException ex3) {
                            Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(R.string.std_network_unstable), 1).show();
                        }
                    }
                }
            }
            else {
                Toast.makeText(this.fragment.mActivity, this.fragment.mActivity.getString(R.string.std_network_unstable), 1).show();
            }
        }
        catch (Exception ex6) {
            ex6.printStackTrace();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            // upload started
            final Message obtain = Message.obtain();
            // Sent on the UI thread before the background work begins.
            obtain.what = AppConstant.UPLOAD_INPROGRESS_ACTION;
            this.fragment.mHandler.sendMessage(obtain);
        }
        catch (Exception ex) {}
    }

    @Override
    public void onProgressUpdate(final Object[] array) {
        // For example, progress 42 is sent as the double 42.0 under the key "percent".
        final Integer[] array2 = (Integer[])array;
        try {
            // upload progress changed
            final Message obtain = Message.obtain();
            obtain.what = AppConstant.PROGRESS;
            final Bundle data = new Bundle();
            data.putDouble("percent", (double)array2[0]);
            obtain.setData(data);
            this.fragment.mHandler.sendMessage(obtain);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCancelled() {
        if (this.httpClient != null) {
            if (this.httpClient.getConnectionManager() != null) {
                try {
                    this.httpClient.getConnectionManager().shutdown();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            super.onCancelled();
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
