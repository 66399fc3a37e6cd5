package unnamed;

import android.view.View;

import red.shc.MyPageOptionExchangeFragment;

/**
 * The second row: shows the exchange history in place of the options, loads its first page and
 * hides the unread badge.
 */
public class ExchangeRowClickListener implements View.OnClickListener {
    public final MyPageOptionExchangeFragment fragment;

    public ExchangeRowClickListener(MyPageOptionExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listView.setVisibility(View.GONE);
        fragment.historyList.setVisibility(View.VISIBLE);
        fragment.unreadNoticeText.setVisibility(View.GONE);
        fragment.isLoadingMore = false;
        fragment.needsReset = true;
        fragment.loadMyHistoryFromServer();
    }
}
