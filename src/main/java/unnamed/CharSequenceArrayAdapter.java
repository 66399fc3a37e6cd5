/*
 * Array adapter over CharSequence items whose item ids are their positions, declared stable so
 * list views may rely on them.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

public class CharSequenceArrayAdapter extends ArrayAdapter<CharSequence> {

	public CharSequenceArrayAdapter(Context context, int viewResId, int textViewResId, CharSequence[] objects) {
		super(context, viewResId, textViewResId, objects);
	}

	@Override
	public boolean hasStableIds() {
		// Stable ids are claimed because each id is the position itself, which only holds while
		// the array does not change order.
		return true;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
}
