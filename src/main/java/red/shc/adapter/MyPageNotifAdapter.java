/*
 * Shows admin notifications as rows with a title, a content text and a creation time. getView
 * turns simple HTML markup in the content into plain text with line breaks, and formats the stored
 * timestamp through DateUtils.
 */
package red.shc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import red.shc.AppMain;
import red.shc.R;
import red.shc.model.NotifyFromAdminEntity;

import unnamed.NotifViewHolder;

public class MyPageNotifAdapter extends BaseAdapter {

	public Context context;
	public LayoutInflater inflater;

	public ArrayList<NotifyFromAdminEntity> entities;

	/**
	 * Only the application context of appMain and the given list are kept; any exception here is
	 * swallowed.
	 */
	public MyPageNotifAdapter(AppMain appMain, Handler handler, ArrayList<NotifyFromAdminEntity> entities) {
		try {
			this.context = appMain.getApplicationContext();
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotifyFromAdminEntity item = getItem(position);
		NotifViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mypage_notification, parent, false);

			holder = new NotifViewHolder(this, null);
			holder.title = (TextView) convertView.findViewById(R.id.item_notify_title);
			holder.content = (TextView) convertView.findViewById(R.id.item_notify_content);
			holder.time_created = (TextView) convertView.findViewById(R.id.item_notify_timecreated);

			convertView.setTag(holder);
		} else {
			holder = (NotifViewHolder) convertView.getTag();
		}

		// A creation time that is not an integer falls back to 0, and that 0 is still passed to
		// the date conversion.
		long timeZoneNow = 0;
		if (StringUtils.isInteger(item.getTimeCreated())) {
			timeZoneNow = Long.parseLong(item.getTimeCreated());
		}

		holder.title.setText(item.getTitle());

		String content = item.getContent();
		// Null content becomes an empty string so the replacements below always get a string.
		content = StringUtils.nullToEmpty(content);
		// The three line-break spellings become newlines and paragraph tags are removed, so
		// "<p>a<br/>b</p>" shows as "a", a newline, then "b". Any other tag is left as it is.
		content = StringUtils.replaceAll(content, "<br>", "\n");
		content = StringUtils.replaceAll(content, "<br/>", "\n");
		content = StringUtils.replaceAll(content, "<br />", "\n");
		content = StringUtils.replaceAll(content, "<p>", "");
		content = StringUtils.replaceAll(content, "</p>", "");

		holder.content.setText(content);

		// The same yyyy-MM-dd HH:mm:ss pattern is given for both format arguments of the
		// conversion.
		holder.time_created.setText(DateUtils.convertJapanTimestampToLocal(timeZoneNow, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));

		return convertView;
	}

} // end class
