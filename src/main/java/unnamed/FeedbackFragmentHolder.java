package unnamed;

import red.shc.FeedbackConversationBoxFragment;

/**
 * Carries the conversation fragment to ScrollToBottomRunnable.
 */
public class FeedbackFragmentHolder {
    public final FeedbackConversationBoxFragment fragment;

    public FeedbackFragmentHolder(FeedbackConversationBoxFragment fragment) {
        this.fragment = fragment;
    }
}
