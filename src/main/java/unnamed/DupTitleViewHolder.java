package unnamed;

import android.widget.TextView;

import brirolix.grasys.customdialog.DialogDupTitleAdapter;

public class DupTitleViewHolder {
    public final DialogDupTitleAdapter adapter;
    public TextView titleView;
    public TextView subTitleView;

    public DupTitleViewHolder(DialogDupTitleAdapter adapter, Object unused) {
        this.adapter = adapter;
    }
}
