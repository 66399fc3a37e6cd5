package unnamed;

import android.widget.AbsListView;

import red.shc.MyPageNotifFragment;

/**
 * Loads the next page of notices when the list is scrolled to the bottom and the server has more.
 */
public class NotifScrollListener implements AbsListView.OnScrollListener {
    public final MyPageNotifFragment fragment;

    public NotifScrollListener(MyPageNotifFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !fragment.isLoadingMore
                && fragment.items != null && fragment.items.size() < fragment.itemCount) {
            fragment.isLoadingMore = true;
            fragment.loadNotifyFromServer();
        }
    }
}
