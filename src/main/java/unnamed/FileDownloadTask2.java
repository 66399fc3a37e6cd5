/*
 * Downloads one URL into the external storage Downloads directory in the background and talks to
 * the fragment only through messages posted to its handler. onPreExecute posts SHOW_DIALOG.
 * doInBackground streams the body to a file named from the URL's last path segment, and each
 * percent it publishes reaches onProgressUpdate, which posts PROGRESS. onPostExecute posts
 * DOWNLOAD_FINISHED_ACTION carrying either the saved path or a failure marker. The task writes the
 * destination path into the fragment's url field, and the cancel callbacks read this task's url
 * and connection fields to post DELETE_LOCAL_FILE and drop the connection.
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
import red.shc.MyPageNoiticeNewAppFragment;
import red.shc.R;

/**
 * Downloads a file from a URL into the external storage download directory
 * and reports progress and result to the fragment's handler.
 */
public class FileDownloadTask2 extends AsyncTask
{
    /**
     * Owner that lends its mHandler for every message, its activity for string resources and the
     * package name, and its url field, which is overwritten with the destination path.
     */
    public final MyPageNoiticeNewAppFragment fragment;

    /**
     * Raw first argument, stored before spaces are escaped; the cancel callbacks pass it to
     * sendPathMessage.
     */
    public String url;

    /**
     * Marker strings are returned in place of a path, and onPostExecute recognises them by
     * reference against these same fields.
     */
    public String notFoundResult = "NotFound";

    public String ioErrorResult = "IOException";

    public String connectionErrorResult = "CanNotOpenconnection";

    public String malformedUrlResult = "CouldNotBeParsedAsAURL";

    public String cancelledResult = "Cancelled";

    /**
     * Kept as a field so the cancel callbacks can disconnect it; reset to null in the finally
     * block and on cancel.
     */
    public HttpURLConnection connection;

    /**
     * 
     * @param fragment
     * @param options
     */
    public FileDownloadTask2(final MyPageNoiticeNewAppFragment fragment, final DownloadOptions options)
    {
        super();
        this.fragment = fragment;
    }
    

    /**
     * 
     * @param filePathDownloaded
     */
    public final void sendPathMessage(String filePathDownloaded)
    {
        // A null or empty path posts nothing, so callers may pass a url that was never set.
        if(StringUtils.isEmptyOrNull(filePathDownloaded)) {
            return;
        }
        try {
            Message message = Message.obtain();
            // The path goes under the key named by the keyOfFilePathDownloaded string resource,
            // and any failure while building or sending is swallowed.
            message.what = AppConstant.DELETE_LOCAL_FILE;
            Bundle bundle = new Bundle();
            bundle.putString(fragment.mActivity.getString(R.string.keyOfFilePathDownloaded), filePathDownloaded);
            message.setData(bundle);
            fragment.mHandler.sendMessage(message);
        }
        catch (Exception e) {
        }

    }

    /**
     * 
     * @param url
     * @return
     */
    public String getFileName(final String url)
    {
        try {
            if (StringUtils.isEmptyOrNull(url)) {
                return "";
            }

            int index = url.lastIndexOf("/");

            if (index < 0) {
                return "";
            } else {
            	return StringUtils.replaceAll(StringUtils.nullToEmpty(url.substring(index + 1)), " ", "_");
            }
        } catch (final Exception e) {
            return "";
        }

    }

    @Override
    public Object doInBackground(final Object[] urls)
    {
        String filePathDownloaded = null;
        String webURL = null;
        // Only the first element is used; when the array is null or reported empty, nothing runs
        // and null is returned.
        if (urls != null && !StringUtils.isEmptyOrNull((String[])urls)) {
        	// Cancelled before starting: posts DELETE_LOCAL_FILE with the URL and returns the
        	// cancelled marker.
        	if (isCancelled()) {
                sendPathMessage(((String[])urls)[0]);
                return cancelledResult;
            }
            webURL = ((String[])urls)[0];
            url = webURL;

            OutputStream output = null;
                try {
                    URLDecoder.decode(webURL, "UTF-8");
                    // Spaces become %20 before both the URL object and the file name are built, so
                    // "a b.apk" is saved as "a%20b.apk".
                    webURL = StringUtils.replaceAll(webURL, " ", "%20");
                    final URL url = new URL(webURL);
                    String fileNamePath = getFileName(webURL);
                    // With no usable name, a URL that passes isUrl gets the package name plus a
                    // yyyyMMdd_HHmmss timestamp; otherwise the name stays empty.
                    if (StringUtils.isEmptyOrNull(fileNamePath) && 
                    		StringUtils.isUrl(webURL)) {
                    	
                    	Date currentTime = new Date();
                    	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    	fileNamePath = fragment.mActivity.getPackageName() + "_" + sdf.format(currentTime);
                    }
                    connection = (HttpURLConnection) url.openConnection();

                    if (connection == null) {
                        return connectionErrorResult;
                    }
                    // Sets only the 30-second connect limit; no read timeout is set here.
                    connection.setConnectTimeout(30 * 1000);
                    connection.connect();
                    // 404 error
                    if (404 == connection.getResponseCode()) {
                        // A 404 returns before any file is created or replaced.
                        return notFoundResult;
                    }

                    long total = 0;
                    int fileLength = connection.getContentLength();
                    // download the file
                    InputStream input = new BufferedInputStream(url.openStream());

                    // The directory is created on demand and the mkdirs result is unchecked, so a
                    // failure shows up as an IOException from FileOutputStream.
                    File f = new File(Environment.getExternalStorageDirectory().getPath() +
                                      File.separator +
                                      Environment.DIRECTORY_DOWNLOADS + File.separator);
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    // Set before the copy so onProgressUpdate can attach the destination to every
                    // PROGRESS message.
                    fragment.url = Environment.getExternalStorageDirectory()
                    							.getPath() + File.separator + 
                    							Environment.DIRECTORY_DOWNLOADS + File.separator + 
                    							fileNamePath;
                    // Errors while deleting are ignored, and FileOutputStream then truncates any
                    // file that remains.
                    try {
                        File old = new File(fragment.url);
                        if (old.exists()) {
                            old.delete();
                        }
                    } catch (Exception e) {
                    }

                    output = new FileOutputStream(fragment.url);

                    // Copies in 2048-byte chunks and checks cancellation before each write, so a
                    // cancelled task stops within one chunk and leaves a partial file.
                    byte data[] = new byte[2048];

                    int count;
                    while ((count = input.read(data)) != -1) {
                        // stop when the task is cancelled
                        if (isCancelled()) {
                            sendPathMessage(webURL);
                            return cancelledResult;
                        }
                        total += count;
                        // publishing the progress....
                        Integer i = (int) ((total * 100) / fileLength);
                        publishProgress(new Integer[] {i});
                        output.write(data, 0, count);
                    }

                    // The path becomes the result only after the whole body has been written.
                    output.flush();
                    output.close();
                    input.close();

                    filePathDownloaded = fragment.url;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    filePathDownloaded = this.malformedUrlResult;
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        // An IOException is checked again for a 404 status so that a missing file
                        // returns the not-found marker rather than the I/O one.
                        if (404 == connection.getResponseCode()) {
                            return notFoundResult;
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    filePathDownloaded = ioErrorResult;
                } catch (Exception e) {
                    e.printStackTrace();
                    filePathDownloaded = connectionErrorResult;
                } finally {
                    // Runs on every exit, including the early returns, so the connection is
                    // released and the output stream closed.
                    if (connection != null) {
                        connection.disconnect();
                        connection = null;
                    }
                    try {
                        if (output != null) {
                            output.close();
                        }

                    } catch (IOException ignored) {
                    }
                }
        }

        return filePathDownloaded;
    }


    @Override
    public void onCancelled(Object result)
    {
        String filePathDownloaded = (String) result;
        
        // Uses the stored url, so DELETE_LOCAL_FILE carries the raw request string rather than
        // fragment.url.
        sendPathMessage(url);

        // The null check lets this callback and the background finally block run in either order.
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
        // AsyncTask's onCancelled(Object) calls the no-argument form below, so its message and
        // disconnect also run.
        super.onCancelled(filePathDownloaded);
    }


    @Override
    public void onCancelled()
    {
        sendPathMessage(url);
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
        super.onCancelled();
    }


    @Override
    public void onPostExecute(Object result)
    {
        String filePathDownloaded = (String) result;
        
        super.onPostExecute(filePathDownloaded);
        try {
            // Prepare to update content on UI
            Message message = Message.obtain();
            message.what = AppConstant.DOWNLOAD_FINISHED_ACTION;
            Bundle bundle = new Bundle();

            // Markers are matched by reference, so every marker, cancelled included, goes out as
            // the not-found text under notFound, and any other value, null included, goes under
            // filePathDownloaded.
            if (filePathDownloaded == notFoundResult ||
                filePathDownloaded == ioErrorResult ||
                filePathDownloaded == connectionErrorResult ||
                filePathDownloaded == this.malformedUrlResult ||
                filePathDownloaded == this.cancelledResult) {

                bundle.putString("notFound", notFoundResult);

            } else {

                bundle.putString("filePathDownloaded", filePathDownloaded);
            }

            message.setData(bundle);
            fragment.mHandler.sendMessage(message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
        try {
            Message message = Message.obtain();
            // Runs on the UI thread before the background work, so the dialog is requested before
            // any PROGRESS message.
            message.what = AppConstant.SHOW_DIALOG;
            fragment.mHandler.sendMessage(message);
        } catch (Exception e) {
        }
    }

    @Override
    public void onProgressUpdate(Object[] values)
    {
        // The only publishProgress call sends a one-element Integer array, so index 0 is the
        // percent.
        Integer[] progress = (Integer[]) values;
        try {
            Message message = Message.obtain();
            message.what = AppConstant.PROGRESS;
            Bundle bundle = new Bundle();
            bundle.putInt("percent", progress[0]);
            // fragment.url already holds the destination path by the time any progress is
            // published.
            bundle.putString("filePathDownloaded", this.fragment.url);
            message.setData(bundle);
            fragment.mHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
