/*
 * Plain holder for the text views and selection checkbox of one feedback row. The constructor sets
 * none of them, so every field stays null until assigned.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

import red.shc.adapter.FeedbackAdapter;

/**
 * View holder for feedback list items.
 */
public class FeedbackViewHolder {
    public TextView titleView;
    public TextView contentView;
    public TextView authorView;
    public TextView dateView;
    public TextView countView;
    public CheckBox selectCheckBox;

    public FeedbackViewHolder(FeedbackAdapter adapter, FeedbackHolderTag tag) {
    }
}
