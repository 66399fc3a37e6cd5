package unnamed;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import red.shc.adapter.OptionExchangePointAdapter;

/**
 * The views of an exchange choice row.
 */
public class OptionViewHolder {
    public final OptionExchangePointAdapter adapter;
    public TextView name;
    public LinearLayout box;
    public RadioButton radio;

    public OptionViewHolder(OptionExchangePointAdapter adapter, Object unused) {
        this.adapter = adapter;
    }
}
