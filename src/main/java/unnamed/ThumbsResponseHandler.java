/*
 * Handles the text reply of a thumbnail request for the PayPal download fragment. A JSON object
 * whose status is "1" is stored on the fragment as its ThumbsParser, and each item adds one entry
 * to downloadList and one to pendingEntries. A JSON array, another status, a parse error or an
 * HTTP failure leaves the fragment unchanged, apart from items already added before an error.
 */
package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import red.shc.DownloadByPayPalFragment;
import red.shc.model.ThumbListEntity;
import red.shc.parser.ThumbsParser;

public class ThumbsResponseHandler extends TextHttpResponseHandler {

    public final DownloadByPayPalFragment fragment;

    public ThumbsResponseHandler(DownloadByPayPalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String mess) {
        try {
            Object json = new JSONTokener(mess).nextValue();
            if (json instanceof JSONObject) {
                System.out.println("You have an json object");
                ThumbsParser thumbsParser = new ThumbsParser(mess);
                String success = thumbsParser.getStatus();
                // The status is compared with "1" ignoring case; any other value skips the item
                // loop.
                if ("1".equalsIgnoreCase(success)) {
                    // The parser is stored before the items are read, so it stays on the fragment
                    // even if the loop later throws.
                    fragment.setThumbsParser(thumbsParser);
                    int count = thumbsParser.getCountItem();
                    JSONArray jsonArray = thumbsParser.getItems();
                    ThumbListEntity thumbListEntity;
                    // The loop is bounded by the parser's count, not by the array length. If the
                    // count is larger, getJSONObject throws and the entries already appended stay.
                    for (int i = 0; i < count; i++) {
                        thumbListEntity = new ThumbListEntity(jsonArray.getJSONObject(i));
                        // Both lists are appended together, so index i refers to the same item in
                        // downloadList and pendingEntries.
                        fragment.downloadList.add(thumbListEntity.getDuration());
                        fragment.pendingEntries.add(thumbListEntity.thumbsToArrayList());
                    }
                }
            } else if (json instanceof JSONArray) {
                System.out.println("You have an json array");
            }

        } catch (Exception ex) {
            try {
                ex.printStackTrace();

            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }
}
