/*
 * Runs the points exchange screen. It shows the account's point total and the unread notice count,
 * a list of exchange options from the server, and a paged exchange history, and it posts an
 * exchange request. onCreateView inflates once, wires touch and click listeners on the rows, posts
 * START_REQUEST to mHandler and starts a DNS check. The options request goes to
 * OptionExchangeResponseHandler and then showExchangeOptions. The history request goes to
 * HistoryResponseHandler and then showHistory, which uses isLoadingMore, needsReset, startIndex
 * and historyItems to decide whether to append or replace. postExchange reads exchangeType and the
 * XRP fields from the fragment it is given.
 */
package red.shc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import red.shc.adapter.MyPageExchangePointAdapter;
import red.shc.adapter.MyPageNotifExchangePointAdapter;
import red.shc.model.AccountEntity;
import red.shc.model.NotifyFromAdminEntity;
import red.shc.model.OptionExchangePointEntity;
import red.shc.parser.NotifyFromAdminParser;
import red.shc.parser.OptionExchangePointParser;

import unnamed.ExchangeScrollListener;
import unnamed.ExchangeGroupTouchListener;
import unnamed.ExchangeRowTouchListener;
import unnamed.ExchangeRowClickListener;
import unnamed.HistoryResponseHandler;
import unnamed.ExchangeHandler;
import unnamed.OptionExchangeResponseHandler;
import unnamed.ExchangeResponseHandler;

public class MyPageOptionExchangeFragment extends BaseFragment {

	public View mView;
	public AccountEntity account;
	public TextView pointsText;
	public ProgressBar loadingBar;
	public ListView listView;
	public MyPageExchangePointAdapter exchangeAdapter;
	public MyPageNotifExchangePointAdapter notifyAdapter;
	public ArrayList exchangeItems = new ArrayList();
	public ArrayList historyItems;

	public ProgressBar footerBar = null;

	public RelativeLayout firstRow,
			secondRow,
			thirdRow;

	public TextView firstLabel,
			thirdLabel;
	public boolean isLoadingMore = false;
	public int itemCount;
	public Boolean trueFlag = true;
	/**
	 * When true, the next history load starts at 0 and showHistory builds a new list and adapter.
	 * It is cleared only after a non-empty page is shown.
	 */
	public Boolean needsReset = false;

	public int startIndex;
	/**
	 * These three values are sent only when exchangeType is the XRP exchange type; rememberFlag
	 * defaults to "0".
	 */
	public String xrpAddress = "";
	public String xrpTag = "";
	public String rememberFlag = "0";
	public Integer exchangeType = AppConstant.EXCHANGE_POINT_TO_KEY;

	public TextView unreadNoticeText;



	public MyPageOptionExchangeFragment() {
		trueFlag = true;
		startIndex = 0;
		xrpAddress = "";
		xrpTag = "";
		rememberFlag = "0";
		exchangeType = AppConstant.EXCHANGE_POINT_TO_KEY;
	}

	public final View inflateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_my_exchange_point, container, false);
	}

	public ListView historyList;

	public void initComponents() {
		try {

			loadingBar = (ProgressBar) mView.findViewById(R.id.progressBar1);
			if (loadingBar != null) {
				loadingBar.setVisibility(View.GONE);
			}
			// Account info is requested only when the activity has no config entity yet. The
			// account is read right after, and a null account shows "0" points.
			if (mActivity.getmConfigEntity() == null) {
				mActivity.loadAccountInfoFromServer();
			}
			account = mActivity.getmAccountEntity();

			listView = (ListView) mView.findViewById(R.id.list_view);

			pointsText = (TextView) mView.findViewById(R.id.points_text);
			// The gift_point format string receives the point count, or "0" when there is no
			// account.
			pointsText.setText(String.format(getString(R.string.gift_point), account == null ? "0" : account.getNumberPoint()));

			firstRow = (RelativeLayout) mView.findViewById(R.id.first_row);
			secondRow = (RelativeLayout) mView.findViewById(R.id.second_row);
			thirdRow = (RelativeLayout) mView.findViewById(R.id.third_row);
			historyList = (ListView) mView.findViewById(R.id.history_list);

			firstLabel = (TextView) mView.findViewById(R.id.first_label);
			thirdLabel = (TextView) mView.findViewById(R.id.third_label);
			unreadNoticeText = (TextView) mView.findViewById(R.id.unread_count);
			// This compares strings, not numbers: an unread value of "5" sorts after "0", so the
			// badge shows it, while "0" compares equal and hides the badge.
			if (mActivity.getmSaleInfo() != null && "0".compareToIgnoreCase(mActivity.getmSaleInfo().getNotice_unread()) < 0) {
				unreadNoticeText.setVisibility(View.VISIBLE);
				unreadNoticeText.setText("" + mActivity.getmSaleInfo().getNotice_unread());
			} else {
				unreadNoticeText.setVisibility(View.GONE);
			}



			footerBar = (ProgressBar) mActivity.getLayoutInflater().inflate(R.layout.progress_bar_footer, null);
			// The footer is added to the history list, not the options list, because only the
			// history is loaded in pages.
			historyList.addFooterView(footerBar);
			historyList.setOnScrollListener(new ExchangeScrollListener(this));
		} catch (Exception ex) {
			ex.printStackTrace();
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
				// Each listener is built with this fragment; the null checks skip wiring a row the
				// layout does not contain.
				if (firstRow != null) {
					firstRow.setOnTouchListener(new ExchangeGroupTouchListener(this));
				}
				if (secondRow != null) {
					secondRow.setOnTouchListener(new ExchangeRowTouchListener(this));
				}
				if (secondRow != null) {
					secondRow.setOnClickListener(new ExchangeRowClickListener(this));
				}
				Message message = Message.obtain();
				message.what = AppConstant.START_REQUEST;
				mHandler.sendMessage(message);

				// dnsOkay is cleared before the check thread starts, so a true value left from an
				// earlier check is not read during this one.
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

	public void loadExchangePointOptionFromServer() {
		try {
			AsyncHttpClient client = CustomHttpClient.createHttpClient();
			client.setTimeout(20000);

			RequestParams params = new RequestParams();
			// Only language and device id are sent; the options list is not paged.
			params.put("lang", StringUtils.nullToEmpty(Locale.getDefault().getLanguage()));
			params.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));

			client.get(mActivity, mActivity.getString(R.string.shc_exchange_options), params, new OptionExchangeResponseHandler(this));
		} catch (Exception ex) {

		}
	}

	public void showExchangeOptions(OptionExchangePointParser parser) {
		try {
			if (parser.getCountItem() >= 1) {
				JSONObject jsonObj = parser.getItems();
				exchangeItems = new ArrayList();

				// Each key of the items object is one option. Values that are not JSONObjects are
				// skipped, so {"a":{...},"n":3} yields one option, taken from "a".
				Iterator<String> iter = jsonObj.keys();
				String key = null;
				while (iter.hasNext()) {
					key = iter.next();
					// A fresh list is built on every call; an existing adapter is only notified
					// that its data changed.
					if (jsonObj.get(key) instanceof JSONObject) {
						OptionExchangePointEntity optionExchangePointEntity = new OptionExchangePointEntity((JSONObject) jsonObj.get(key));

						exchangeItems.add(optionExchangePointEntity);
					}
				}
				if (exchangeAdapter == null) {
					exchangeAdapter = new MyPageExchangePointAdapter(mActivity, mHandler, exchangeItems);
					listView.setAdapter(exchangeAdapter);
				} else {
					exchangeAdapter.notifyDataSetChanged();
				}
				listView.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
		}
	}

	public void loadMyHistoryFromServer() {
		try {
			// The start offset is the number of history rows held: with isLoadingMore and 40 rows,
			// start becomes 40. In every other case it is 0.
			if (isLoadingMore && historyItems != null && !historyItems.isEmpty() && historyItems.size() > 0) {
				startIndex = historyItems.size();
			} else {
				startIndex = 0;
			}
			// A pending reset overrides the offset above, so after a reset the first page is
			// always requested even while loading more.
			if (needsReset == true) {
				startIndex = 0;
			}
			AsyncHttpClient client = CustomHttpClient.createHttpClient();
			client.setTimeout(20000);
			RequestParams params = new RequestParams();
			params.put("uiid", StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
			params.put("start", "" + startIndex);
			params.put("item_per_page", "20");
			params.put("lang", StringUtils.nullToEmpty(Locale.getDefault().getLanguage()));

			client.get(mActivity, mActivity.getString(R.string.shc_exchange_history_in_page), params, new HistoryResponseHandler(this));
		} catch (Exception ex) {
		}
	}

	public void showHistory(NotifyFromAdminParser parser) {
		try {
			if (parser.getCountItem() >= 1) {
				int numItems = parser.getCountItem();
				JSONArray jsonArr = parser.getItems();
				// A new list is used for a refresh, for the first page, or after a reset;
				// otherwise the page is appended to the rows already held.
				if (!isLoadingMore || historyItems == null || needsReset == true) {
					historyItems = new ArrayList();
				}
				for (int i = 0; i < numItems; i++) {
					NotifyFromAdminEntity notifItem = new NotifyFromAdminEntity(jsonArr.getJSONObject(i));
					historyItems.add(notifItem);
				}
				// On reset the adapter is rebuilt around the new list, so the history list shows
				// only the rows of this response.
				if (notifyAdapter == null || needsReset == true) {
					notifyAdapter = new MyPageNotifExchangePointAdapter(mActivity, mHandler, historyItems);
					historyList.setAdapter(notifyAdapter);
				} else {
					notifyAdapter.notifyDataSetChanged();
				}

				historyList.setVisibility(View.VISIBLE);
				// Clearing the flag here rather than before the request means an empty response
				// leaves the reset pending for the next load.
				needsReset = false;
			}
		} catch (Exception ex) {
		}
	}

	public Handler mHandler = new ExchangeHandler(this);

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

	/**
	 * Static, so the fragment is passed in explicitly; the caller chooses the endpoint URL, and
	 * the same URL is passed on to the response handler.
	 */
	public static void postExchange(MyPageOptionExchangeFragment fragment, int exchangeOptionID, String url) {
		try {

			AsyncHttpClient client = CustomHttpClient.createHttpClient();
			client.setTimeout(20000);

			RequestParams params = new RequestParams();
			params.put("uiid", StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()));
			params.put("exchange_id", "" + exchangeOptionID);
			// XRP exchanges also send the wallet address, tag and remember flag
			if (fragment.exchangeType == AppConstant.EXCHANGE_POINT_TO_RIPPLE_KEY) {
				params.put("xrp_add", fragment.xrpAddress);
				params.put("xrp_tag", fragment.xrpTag);
				params.put("remember", fragment.rememberFlag);
			}

			// The exchange id and the other values are sent as form parameters in a POST, unlike
			// the GET requests above.
			client.post(fragment.mActivity, url, params, new ExchangeResponseHandler(fragment, url));
		} catch (Exception ex) {
		}
	}

}
