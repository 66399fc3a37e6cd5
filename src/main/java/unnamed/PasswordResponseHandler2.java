package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import red.shc.FolderInfoDetailFragment;
import red.shc.model.ThumbListEntity;
import red.shc.parser.ThumbsParser;

/**
 * Answer to the folder info's thumbnail request (the twin of ThumbsResponseHandler): an object
 * with status "1" is kept as the thumbs parser and each file's duration is added to durations.
 */
public class PasswordResponseHandler2 extends TextHttpResponseHandler {
    public final FolderInfoDetailFragment fragment;

    public PasswordResponseHandler2(FolderInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            if (new JSONTokener(response).nextValue() instanceof JSONObject) {
                ThumbsParser thumbsParser = new ThumbsParser(response);
                if ("1".equalsIgnoreCase(thumbsParser.getStatus())) {
                    fragment.setThumbsParser(thumbsParser);
                    JSONArray items = thumbsParser.getItems();
                    for (int i = 0; i < thumbsParser.getCountItem(); i++) {
                        fragment.durations.add(new ThumbListEntity(items.getJSONObject(i)).getDuration());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
    }
}
