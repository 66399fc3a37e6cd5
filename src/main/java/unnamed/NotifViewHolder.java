package unnamed;

import android.widget.TextView;

import red.shc.adapter.MyPageNotifAdapter;

/**
 * The views of a notice row.
 */
public class NotifViewHolder {
    public final MyPageNotifAdapter adapter;
    public TextView title;
    public TextView content;
    public TextView time_created;

    public NotifViewHolder(MyPageNotifAdapter adapter, Object unused) {
        this.adapter = adapter;
    }
}
