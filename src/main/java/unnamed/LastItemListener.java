package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import red.shc.FeedbackConversationBoxFragment;

/**
 * End of the conversation list reached; the list needs nothing more then.
 */
public class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    public final FeedbackConversationBoxFragment fragment;

    public LastItemListener(FeedbackConversationBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
    }
}
