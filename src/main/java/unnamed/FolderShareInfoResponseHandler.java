package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import red.shc.FolderDetailFragment;
import red.shc.parser.UrlShareParser;

/**
 * Answer to the share-template request of the folder detail: keeps the templates for the share
 * link of the action sheet.
 */
public class FolderShareInfoResponseHandler extends TextHttpResponseHandler {
    public final FolderDetailFragment fragment;

    public FolderShareInfoResponseHandler(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            fragment.setmUrlShareParser(new UrlShareParser(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
    }
}
