package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import red.shc.ChatBoxFragment;

/**
 * Pull-to-refresh of the chat list: loads the history from the server again.
 */
public class UploadCallback3 implements PullToRefreshBase.OnRefreshListener<ListView> {
    public final ChatBoxFragment fragment;

    public UploadCallback3(ChatBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadChatHistoryFromServer();
    }
}
