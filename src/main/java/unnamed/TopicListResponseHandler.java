package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import red.shc.MyPageFeedbackFragment;
import red.shc.parser.FeebackTopicParser;

/**
 * Answer to the topic request: the topics fill the spinner of the feedback form.
 */
public class TopicListResponseHandler extends TextHttpResponseHandler {
    public final MyPageFeedbackFragment fragment;

    public TopicListResponseHandler(MyPageFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        fragment.displayTopics(new FeebackTopicParser(responseString));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
