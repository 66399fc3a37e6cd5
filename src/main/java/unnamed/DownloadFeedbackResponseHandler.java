package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import red.shc.FolderFragment;

/**
 * Answer to the download completion report; nothing is shown for it.
 */
public class DownloadFeedbackResponseHandler extends TextHttpResponseHandler {
    public final FolderFragment fragment;
    public final String password;

    public DownloadFeedbackResponseHandler(FolderFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
    }
}
