/*
 * Shows admin notifications about point exchanges as rows with a title, a cleaned content text and
 * a formatted creation time, built the same way as the plain notification list. Each row also gets
 * a long-click listener built with this adapter and its item. copyCaption2Clipboard puts a string
 * on the system clipboard and can show a toast once it is copied.
 */
package red.shc.adapter;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import red.shc.AppMain;
import red.shc.R;
import red.shc.model.NotifyFromAdminEntity;

import unnamed.NotifExchangePointViewHolder;
import unnamed.NotifLongClickListener;

public class MyPageNotifExchangePointAdapter extends BaseAdapter {

	public Context context;
	public AppMain app;
	public LayoutInflater inflater;

	public ArrayList<NotifyFromAdminEntity> entities;

	/**
	 * Keeps both the AppMain and its application context, and swallows any exception.
	 */
	public MyPageNotifExchangePointAdapter(AppMain appMain, Handler handler, ArrayList<NotifyFromAdminEntity> entities) {
		try {
			this.app = appMain;
			this.context = app.getApplicationContext();
			this.entities = entities;
			this.inflater = LayoutInflater.from(context);
		} catch (Exception ex) {}
	}

	@Override
	public int getCount() {
		return entities != null ? entities.size() : 0;
	}

	@Override
	public NotifyFromAdminEntity getItem(int position) {
		return entities != null ? entities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 選択要素のコピー
	 *
	 * @param value         設定する文字列
	 * @param completedText 完了メッセージ
	 */
	@TargetApi(VERSION_CODES.HONEYCOMB)
	public void copyCaption2Clipboard(Context mContext, String value, String completedText) {
		// "clipboard" is the value of Context.CLIPBOARD_SERVICE. The android.content
		// ClipboardManager and ClipData used here exist from API 11, which the TargetApi
		// annotation declares.
		ClipboardManager clippedBoard = (ClipboardManager) mContext.getSystemService("clipboard");
		// The "" prefix turns a null value into the text "null" instead of failing.
		ClipData clipData = ClipData.newPlainText("text label", "" + value);
		clippedBoard.setPrimaryClip(clipData);

		// A null or empty completion text copies silently without a toast.
		if (completedText != null && completedText.length() > 0) {
			Toast.makeText(mContext, completedText, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NotifyFromAdminEntity item = getItem(position);
		NotifExchangePointViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mypage_notification, parent, false);

			holder = new NotifExchangePointViewHolder(this, null);
			holder.title = (TextView) convertView.findViewById(R.id.item_notify_title);
			holder.content = (TextView) convertView.findViewById(R.id.item_notify_content);
			holder.time_created = (TextView) convertView.findViewById(R.id.item_notify_timecreated);

			convertView.setTag(holder);
		} else {
			holder = (NotifExchangePointViewHolder) convertView.getTag();
		}

		// A timestamp that is not an integer becomes 0 before the date conversion.
		long timeZoneNow = 0;
		if (StringUtils.isInteger(item.getTimeCreated())) {
			timeZoneNow = Long.parseLong(item.getTimeCreated());
		}

		holder.title.setText(item.getTitle());

		String content = item.getContent();
		// Null content becomes empty. Each of the three break spellings then becomes a newline and
		// paragraph tags are dropped.
		content = StringUtils.nullToEmpty(content);
		content = StringUtils.replaceAll(content, "<br>", "\n");
		content = StringUtils.replaceAll(content, "<br/>", "\n");
		content = StringUtils.replaceAll(content, "<br />", "\n");
		content = StringUtils.replaceAll(content, "<p>", "");
		content = StringUtils.replaceAll(content, "</p>", "");

		holder.content.setText(content);

		holder.time_created.setText(DateUtils.convertJapanTimestampToLocal(timeZoneNow, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));

		// The long-click listener is rebuilt on every bind so that a recycled row refers to its
		// current notification.
		convertView.setOnLongClickListener(new NotifLongClickListener(this, item));

		return convertView;
	}

} // end class
