/*
 * Reads the playing time of a local media file on a background thread, formats it as
 * hours:minutes:seconds and shows it in a TextView. doInBackground turns the first parameter into
 * a File, getFileDuration asks MediaMetadataRetriever for the length in milliseconds, and
 * getDurationString formats it. onPostExecute then sets the text on the UI thread. The view is
 * held only weakly, so it can be garbage-collected before the task ends.
 */
package brirolix.grasys.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import io.vov.vitamio.utils.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import unnamed.DebugLog;

public class ImageDownloaderTask extends AsyncTask<String, Void, String> {
    public final WeakReference<TextView> viewRef;
    public Context context;

    public ImageDownloaderTask(TextView view, Context context) {
        viewRef = new WeakReference<TextView>(view);
        this.context = context;
    }

    public final long getFileDuration(File file) {
        long time = 0;
        // An empty file skips the retriever and returns 0, which formats as "00:00:00".
        if (file.length() > 0) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, Uri.fromFile(file));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            time = Long.parseLong(duration);
        }
        return time;
    }

    public String getDurationString(long millis) {
        String durationString = "";
        try {
            if (millis <= 0) {
                return "00:00:00";
            }
            // Each field subtracts the larger units already counted: 3,725,000 ms gives 1 hour, 62
            // - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so "01:02:05".
            durationString = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
            Log.d("getDurationString", "---------------------->getDurationString=" + millis + "|hms=" + durationString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return durationString;
    }


    @Override
    public String doInBackground(String... params) {
        String url = params[0];
        try {
            // Any failure, such as Long.parseLong getting no duration, ends in null so the view is
            // not changed.
            return getDurationString(getFileDuration(new File(url)));
        } catch (Exception ex) {
        }
        return null;
    }

    @Override
    public void onPostExecute(String duration) {
        // A cancelled task is handled like a failed one and leaves the view as it was.
        if (isCancelled()) {
            duration = null;
        }

        Log.d("bitmap", DebugLog.concat(duration, "---"));
        if (viewRef != null) {
            TextView durationView = viewRef.get();
            // Null here means the view has already been garbage-collected.
            if (durationView != null) {
                if (duration != null) {
                    durationView.setVisibility(View.VISIBLE);
                    durationView.setText(duration);
                }

            }
        }
    }
}
