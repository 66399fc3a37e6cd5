package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import red.shc.adapter.MyPageExchangePointAdapter;

/**
 * The views of an exchange partner row.
 */
public class ExchangePointViewHolder {
    public final MyPageExchangePointAdapter adapter;
    public TextView name;
    public ImageView icon;

    public ExchangePointViewHolder(MyPageExchangePointAdapter adapter, Object unused) {
        this.adapter = adapter;
    }
}
