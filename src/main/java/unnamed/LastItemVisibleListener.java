package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import red.shc.ChatBoxFragment;

/**
 * End of the chat list reached; the list needs nothing more then.
 */
public class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
    public final ChatBoxFragment fragment;

    public LastItemVisibleListener(ChatBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
    }
}
