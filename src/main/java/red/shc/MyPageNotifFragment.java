/*
 * Shows notices from the server in a pull-to-refresh list, loaded in pages of 20. On first
 * creation onCreateView inflates the layout, adds a footer progress bar and scroll listener to the
 * list, posts START_REQUEST to mHandler and starts a DNS check with dnsOkay reset.
 * loadNotifyFromServer requests a page starting at startIndex and hands the response to
 * NotifResponseHandler. showNotifyItems then either replaces the list or appends to it.
 * isLoadingMore, startIndex, items and adapter are shared across that cycle.
 */
package red.shc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

import red.shc.adapter.MyPageNotifAdapter;
import red.shc.model.NotifyFromAdminEntity;
import red.shc.parser.NotifyFromAdminParser;

import unnamed.NotifScrollListener;
import unnamed.NotifHandler;
import unnamed.NotifResponseHandler;

public class MyPageNotifFragment extends BaseFragment {

	public ListView listView;
	public View mView;
	public MyPageNotifAdapter adapter;

	public int itemCount;
	/**
	 * Holds NotifyFromAdminEntity objects; it stays null until the first non-empty page arrives.
	 */
	public ArrayList items;
	public ProgressBar loadingBar;
	public PullToRefreshListView pullToRefreshList;

	public int startIndex;
	/**
	 * Read by both loadNotifyFromServer and showNotifyItems, so it must keep the same value
	 * between a request and its response for a page to be appended instead of starting over.
	 */
	public boolean isLoadingMore = false;
	public ProgressBar footerBar = null;

	public MyPageNotifFragment() {
		startIndex = 0;
	}

	public final View inflateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_my_notifs, container, false);
	}

	@SuppressLint("InflateParams")
	public void initComponents() {
		try {
			loadingBar = (ProgressBar) mView.findViewById(R.id.progressBar1);
			if (loadingBar != null) {
				loadingBar.setVisibility(View.GONE);
			}
			// Inflated with no parent, so the footer gets its layout parameters from the ListView
			// when it is added.
			footerBar = (ProgressBar) mActivity.getLayoutInflater().inflate(R.layout.progress_bar_footer, null);
			pullToRefreshList = (PullToRefreshListView) mView.findViewById(R.id.pull_refresh_list);
			listView = pullToRefreshList.getRefreshableView();
			// The footer is added before any adapter is set, which older ListView versions
			// require.
			listView.addFooterView(footerBar);
			listView.setOnScrollListener(new NotifScrollListener(this));
		} catch (Exception ex) {

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			mActivity.setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);
			mActivity.setmCurrentTab("tab_my_option_identifier");

			if (mView == null) {
				mView = inflateView(inflater, container);
				initComponents();

				Message message = Message.obtain();
				message.what = AppConstant.START_REQUEST;
				mHandler.sendMessage(message);

				// dnsOkay is cleared before the check thread starts, so a true value left from an
				// earlier check is not read while this one runs.
				super.dnsOkay = false;
				new ResolveDnsCheck(this, this.mHandler).start();

			} else {
				// Reuse the inflated view; detach it from its previous parent first
				try {
					if (mView.getParent() != null) {
						((ViewGroup) mView.getParent()).removeView(mView);
					}
				} catch (Exception ex) {
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void loadNotifyFromServer() {
		try {
			// The start offset is the number of items already held: with isLoadingMore true and 20
			// items loaded, start becomes 20. Otherwise, including when items is null or empty, it
			// is 0.
			if (isLoadingMore && items != null && !items.isEmpty() && items.size() > 0) {
				startIndex = items.size();
			} else {
				startIndex = 0;
			}

			AsyncHttpClient client = CustomHttpClient.createHttpClient();
			// The timeout is in milliseconds, so 20000 allows 20 seconds.
			client.setTimeout(20000);

			RequestParams params = new RequestParams();
			params.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
			params.put("start", "" + startIndex);
			params.put("item_per_page", "20");
			params.put("lang", StringUtils.nullToEmpty(Locale.getDefault().getLanguage()));

			client.get(mActivity, mActivity.getString(R.string.shc_notif_list_in_page), params, new NotifResponseHandler(this));
		} catch (Exception ex) {
		}
	}

	public Handler mHandler = new NotifHandler(this);

	public void showNotifyItems(NotifyFromAdminParser parser) {
		try {
			// A count of 0 leaves the current list and adapter untouched.
			if (parser.getCountItem() >= 1) {
				int numItems = parser.getCountItem();
				JSONArray jsonArr = parser.getItems();
				// A fresh list is used unless this is a load-more with existing items, so a
				// refresh replaces the old entries rather than repeating them.
				if (!isLoadingMore || items == null) {
					items = new ArrayList();
				}
				for (int i = 0; i < numItems; i++) {
					NotifyFromAdminEntity notifItem = new NotifyFromAdminEntity(jsonArr.getJSONObject(i));
					items.add(notifItem);
				}
				// The first page creates the adapter and attaches it; later pages only tell the
				// existing adapter that its data changed.
				if (adapter == null) {
					adapter = new MyPageNotifAdapter(mActivity, mHandler, items);
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}

				pullToRefreshList.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
		}
	}

	public void showLoading() {
		try {
			if (loadingBar != null) {
				loadingBar.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {

		}
	}

	public void dismissLoading() {
		if (loadingBar != null) {
			loadingBar.setVisibility(View.GONE);
		}
	}

}
