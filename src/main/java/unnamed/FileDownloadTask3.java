/*
 * Downloads one URL, given as the first argument, into the Download folder of external storage and
 * reports each stage to app.mHandler. onPreExecute posts SHOW_DIALOG, doInBackground streams the
 * body to disk and publishes percentages, and onPostExecute posts DOWNLOAD_FINISHED_ACTION.
 * doInBackground returns either the saved path or one of the status fields. The target path is
 * shared through app.lastTag, and the open connection through the connection field, which the
 * cancel callbacks disconnect.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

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
import java.util.Date;

import red.shc.AppConstant;
import red.shc.AppMain;

public class FileDownloadTask3 extends AsyncTask<String, Integer, String> {
    public final AppMain app;
    public HttpURLConnection connection = null;
    /**
     * Status values returned by doInBackground in place of a path. onPostExecute compares results
     * with ==, so only these exact instances count as failures.
     */
    public String notFoundStatus = "NotFound";
    public String ioErrorStatus = "IOException";
    public String connectionErrorStatus = "CanNotOpenconnection";
    public String malformedUrlStatus = "CouldNotBeParsedAsAURL";
    public String cancelledStatus = "Cancelled";
    public String url;
    
    public FileDownloadTask3(AppMain app, MainHandler appHandler)
    {
        this.app = app;
    }

    // Tells the handler that the download of the given url was cancelled.
    public final void sendMessageToHandler(String url) {
        // Sends message 54 with the URL under the key read from the string resource. A null or
        // empty URL sends nothing.
        if (!StringUtils.isEmptyOrNull(url)) {
            try {
                Message message = Message.obtain();
                message.what = 54;

                Bundle bundle = new Bundle();
                bundle.putString(app.getString(2131493070), url);
                message.setData(bundle);

                app.mHandler.sendMessage(message);
            } catch (Exception ignored) {
            }
        }
    }

    public String getFileNameFromUrl(String url) {
        try {
            if (StringUtils.isEmptyOrNull(url)) return "";

            if (url.lastIndexOf("/") < 0) return "";

            String result = StringUtils.nullToEmpty(url.substring(url.lastIndexOf("/") + 1));

            result = StringUtils.replaceAll(result, " ", "_");

            return result;
        } catch (Exception e) {
            return "";
        }
    }


    // Do the download.
    @Override
    public String doInBackground(String... args) {
        // A null or empty argument array returns null, which onPostExecute sends on as a null
        // path.
        if (args == null || StringUtils.isEmptyOrNull(args)) return null;
        String returnStatus;
        if (isCancelled()) {
            sendMessageToHandler(args[0]);
            return cancelledStatus;
        }

        String sourceFileUrl = args[0];
        this.url = sourceFileUrl;

        OutputStream output = null;
        returnStatus = null;
        try {
            URLDecoder.decode(sourceFileUrl, "UTF-8");

            String decodedURL = StringUtils.replaceAll(sourceFileUrl, " ", "%20");

            URL url = new URL(decodedURL);
            String fileName = getFileNameFromUrl(decodedURL);
            // A URL ending in '/' yields an empty name. If StringUtils accepts the text as a URL,
            // the name becomes the package name plus a date-time stamp; otherwise it stays empty.
            if (StringUtils.isEmptyOrNull(fileName)) {
                if (StringUtils.isUrl(decodedURL)) {
                    //Tao ten file dua vao ten app va time now
                    fileName = app.getPackageName() + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                }
            }

            connection = (HttpURLConnection) url.openConnection();

            if (connection == null) {
                returnStatus = connectionErrorStatus;
                return returnStatus;
            }

//            Connect to the remote resource and check if we got an HTTP error
            connection.setConnectTimeout(3 * 10000);//3 * 10 giay

            connection.connect();

            if (404 == connection.getResponseCode()) {
                returnStatus = notFoundStatus;

                return returnStatus;
            }

            // Will be used to check the progress of the download
            long totalBytesRead = 0;
            final int totalBytes = connection.getContentLength();

            InputStream input = new BufferedInputStream(url.openStream());

            File fileDirs = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "Download" + File.separator);
            if (!fileDirs.exists()) fileDirs.mkdirs();
            // lastTag is the target path, which onProgressUpdate also sends and which is returned
            // on success.
            this.app.lastTag = Environment.getExternalStorageDirectory().getPath() + File.separator + "Download" + File.separator + fileName;

            try {
                File file = new File(this.app.lastTag);
                if (file.exists()) file.delete();
            } catch (Exception ignored) {
            }

            // Open output stream to save the downloaded file
            output = new FileOutputStream(this.app.lastTag);

            byte data[] = new byte[2048];
            int count;
            // Read the data received
            while ((count = input.read(data)) != -1) {
                // If the task was cancelled we exit and set the return status to indicate
                // that the download was cancelled
                if (isCancelled()) {
                    sendMessageToHandler(decodedURL);
                    return cancelledStatus;
                }

                // Record the read data and publish the progress in the UI thread
                totalBytesRead += count;
                // totalBytesRead is a long, so multiplying by 100 cannot overflow int. With 1024
                // of 4096 bytes read, the percent is 102400 / 4096 = 25.
                publishProgress(new Integer[]{(int) ((totalBytesRead * 100) / totalBytes)});

                // Save to the file
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();

            // Set the success status
            returnStatus = this.app.lastTag;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            returnStatus = malformedUrlStatus;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (404 == connection.getResponseCode()) {
                    returnStatus = notFoundStatus;
                    return returnStatus;
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            returnStatus = ioErrorStatus;
        } catch (Exception e) {
            e.printStackTrace();
            returnStatus = connectionErrorStatus;
        } finally {
            // Close the connection
            if (this.connection != null) {
                this.connection.disconnect();
                this.connection = null;
            }

            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException ignored) {
            }
        }
        return returnStatus;
    }

    @Override
    public void onCancelled(String result) {
        // url is set only after the first cancellation check in doInBackground, so when that check
        // returns early url is still null and nothing is sent.
        sendMessageToHandler(this.url);

        // Close the connection
        if (this.connection != null) {
            this.connection.disconnect();
            this.connection = null;
        }
        super.onCancelled(result);
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            Message message = Message.obtain();
            message.what = AppConstant.DOWNLOAD_FINISHED_ACTION;
            // Failure statuses send the message without data. Any other result is sent as the
            // downloaded path under "filePathDownloaded".
            if (result == notFoundStatus ||
                    result == ioErrorStatus ||
                    result == connectionErrorStatus ||
                    result == malformedUrlStatus ||
                    result == cancelledStatus) {

            } else {
                Bundle bundle = new Bundle();
                bundle.putString("filePathDownloaded", result);
                message.setData(bundle);
            }
            this.app.mHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            Message message = Message.obtain();
            message.what = AppConstant.SHOW_DIALOG;
            this.app.mHandler.sendMessage(message);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onProgressUpdate(Integer... percent) {
        try {
            Message message;
            message = Message.obtain();
            message.what = AppConstant.PROGRESS;
            Bundle bundle = new Bundle();
            bundle.putInt("percent", percent[0]);
            bundle.putString("filePathDownloaded", this.app.lastTag);
            message.setData(bundle);
            this.app.mHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled() {
        // AsyncTask's default onCancelled(result) calls this method, so the super call in the
        // override above also runs this body and sends the cancel message again.
        sendMessageToHandler(this.url);

        // Close the connection
        if (this.connection != null) {
            this.connection.disconnect();
            this.connection = null;
        }
        super.onCancelled();
    }

}
