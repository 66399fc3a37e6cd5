package unnamed;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import red.shc.FolderDetailFragment;
import red.shc.R;
import red.shc.parser.FolderDetailResJsonParse;

/**
 * Answer to the folder detail request: keeps the parsed detail on the fragment (the action sheet
 * reads its status, shared, banned and remaining free time); a deleted folder (status "2") closes
 * the screen.
 */
public class FolderDetailResponseHandler extends TextHttpResponseHandler {
    public final FolderDetailFragment fragment;
    public final String url;

    public FolderDetailResponseHandler(FolderDetailFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        FolderDetailResJsonParse parse = new FolderDetailResJsonParse(response);
        fragment.setFolderDetailParse(parse);
        if ("2".equals(parse.getStatus())) {
            Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.folder_detail_deleted), Toast.LENGTH_LONG).show();
            fragment.mActivity.popFragments();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
    }
}
