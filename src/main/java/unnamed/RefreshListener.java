package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import red.shc.FeedbackConversationBoxFragment;

/**
 * Pull-to-refresh of the conversation: loads its messages again.
 */
public class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    public final FeedbackConversationBoxFragment fragment;

    public RefreshListener(FeedbackConversationBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.fetchFeedback(fragment.feedbackId);
    }
}
