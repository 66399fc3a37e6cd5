package unnamed;

import android.widget.TextView;

import red.shc.adapter.KeyPurchaseOptionAdapter;

/**
 * The views of a key option row.
 */
public class KeyPurchaseOptionViewHolder {
    public final KeyPurchaseOptionAdapter adapter;
    public TextView priceView;
    public TextView countView;

    public KeyPurchaseOptionViewHolder(KeyPurchaseOptionAdapter adapter, Object unused) {
        this.adapter = adapter;
    }
}
