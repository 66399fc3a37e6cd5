package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import red.shc.FolderFragment;
import red.shc.parser.UrlShareParser;

/**
 * Keeps the share-link templates of the folder info reply for the share action.
 */
public class FolderInfoResponseHandler extends TextHttpResponseHandler {
    public final FolderFragment fragment;

    public FolderInfoResponseHandler(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        fragment.setmUrlShareParser(new UrlShareParser(response));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
    }
}
