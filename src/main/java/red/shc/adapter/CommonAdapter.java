package red.shc.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter over an ArrayList set with setData; subclasses build the rows.
 */
@SuppressWarnings("rawtypes")
public abstract class CommonAdapter extends BaseAdapter {

	public ArrayList data;

	public void setData(ArrayList data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
