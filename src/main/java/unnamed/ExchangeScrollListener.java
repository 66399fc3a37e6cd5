package unnamed;

import android.widget.AbsListView;

import red.shc.MyPageOptionExchangeFragment;

/**
 * Loads the next page of the exchange history when its list is scrolled to the bottom and the
 * server has more.
 */
public class ExchangeScrollListener implements AbsListView.OnScrollListener {
    public final MyPageOptionExchangeFragment fragment;

    public ExchangeScrollListener(MyPageOptionExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !fragment.isLoadingMore
                && fragment.historyItems != null && fragment.historyItems.size() < fragment.itemCount) {
            fragment.isLoadingMore = true;
            fragment.loadMyHistoryFromServer();
        }
    }
}
