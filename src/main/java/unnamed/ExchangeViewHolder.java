package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import brirolix.grasys.customdialog.OptionExchangePointAdapter;

public class ExchangeViewHolder {
    public final OptionExchangePointAdapter adapter;
    public TextView titleView;
    public LinearLayout layout;

    public ExchangeViewHolder(OptionExchangePointAdapter adapter, Object unused) {
        this.adapter = adapter;
    }
}
