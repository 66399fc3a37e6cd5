package unnamed;

import android.widget.TextView;

import red.shc.adapter.MyPageNotifExchangePointAdapter;

/**
 * The views of a notice row.
 */
public class NotifExchangePointViewHolder {
    public final MyPageNotifExchangePointAdapter adapter;
    public TextView title;
    public TextView content;
    public TextView time_created;

    public NotifExchangePointViewHolder(MyPageNotifExchangePointAdapter adapter, Object unused) {
        this.adapter = adapter;
    }
}
