package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import red.shc.MyPageFeedbackFragment;
import red.shc.parser.FeebackParser;

/**
 * Answer to the feedback list request: the user's past feedback fills the history list.
 */
public class FeedbackListResponseHandler extends TextHttpResponseHandler {
    public final MyPageFeedbackFragment fragment;

    public FeedbackListResponseHandler(MyPageFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        fragment.displayFeedbacks(new FeebackParser(responseString));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
