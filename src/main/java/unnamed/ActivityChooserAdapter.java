/*
 * Feeds an ActivityChooserView list with rows taken from the dataModel, optionally hiding the
 * entry returned by g() and appending a final "see all" row. getCount, getItemViewType, getItem
 * and getView all rest on the same flags, so changing showDefault, showAll or maxActivityCount
 * changes every row index together.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.appcompat.R;
import android.support.v7.widget.ActivityChooserView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ActivityChooserAdapter extends BaseAdapter {
	public final ActivityChooserView view;
	public ck dataModel;
	public int maxActivityCount = 4;
	public boolean showDefault;
	public boolean showAll;
	public boolean highlightFirst;

	public ActivityChooserAdapter(ActivityChooserView owner) {
		view = owner;
	}

	@Override
	public int getCount() {
		// Example: f() gives 6 and g() is non-null with showDefault off, so 5; the cap of 4 gives
		// 4; showAll adds the footer, for 5 rows.
		int count = dataModel.f();

		if (!showDefault && dataModel.g() != null) {
			count--;
		}
		count = Math.min(count, maxActivityCount);

		if (showAll) {
			count++;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		switch (getItemViewType(position)) {
		case 0: {
			// When the g() entry is hidden the rows shift by one, so adapter position 0 reads
			// dataModel.e(1).
			if (!showDefault && dataModel.g() != null) {
				position++;
			}
			return dataModel.e(position);
		}
		// Type 1 is the "see all" footer, which has no data item, so it returns null.
		case 1:
			return null;
		default:
			throw new IllegalArgumentException();
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the last row is the footer, and only when showAll is set; every other row is type
		// 0.
		if (showAll && position == getCount() - 1) {
			return 1;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		switch (getItemViewType(position)) {
		case 0: {
			// A recycled view is reused only if it is a list item, so a footer view (id 1) is
			// never filled as an activity row.
			if (convertView == null || convertView.getId() != R.id.list_item) {
				convertView = LayoutInflater.from(view.getContext()).inflate(
						R.layout.abc_activity_chooser_view_list_item, parent,
						false);
			}

			PackageManager packageManager = view.getContext()
					.getPackageManager();
			ImageView iconView = (ImageView) convertView
					.findViewById(R.id.icon);
			ResolveInfo activity = (ResolveInfo) getItem(position);
			iconView.setImageDrawable(activity.loadIcon(packageManager));
			TextView titleView = (TextView) convertView
					.findViewById(R.id.title);
			titleView.setText(activity.loadLabel(packageManager));

			// Only the first row is marked activated, and only when showDefault and highlightFirst
			// are both set; other rows are reset because views are recycled.
			if (showDefault && position == 0 && highlightFirst) {
				convertView.setActivated(true);
			} else {
				convertView.setActivated(false);
			}

			return convertView;
		}
		case 1: {
			if (convertView == null || convertView.getId() != 1) {
				convertView = LayoutInflater.from(view.getContext()).inflate(
						R.layout.abc_activity_chooser_view_list_item, parent,
						false);
				// The id 1 tags this view as the footer, so later calls reuse it and skip setting
				// the title again.
				convertView.setId(1);
				TextView titleView = (TextView) convertView
						.findViewById(R.id.title);
				titleView.setText(view.getContext().getString(
						R.string.abc_activity_chooser_view_see_all));
			}
			return convertView;
		}
		default:
			throw new IllegalArgumentException();
		}
	}

}
