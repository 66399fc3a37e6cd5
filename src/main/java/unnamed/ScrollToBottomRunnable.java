package unnamed;

import red.shc.FeedbackConversationBoxFragment;

/**
 * A Runnable for scrolling the conversation list to its last item.
 */
public class ScrollToBottomRunnable implements Runnable {
    public final FeedbackFragmentHolder owner;

    public ScrollToBottomRunnable(FeedbackFragmentHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // An empty adapter is skipped, because selecting count minus one would pass -1.
        if (owner.fragment.adapter.getCount() > 0) {
            FeedbackConversationBoxFragment fragment = owner.fragment;
            fragment.listView.setSelection(fragment.adapter.getCount() - 1);
        }
    }
}
