package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import brirolix.grasys.customdialog.DialogSingleTitleAdapter;

public class SingleTitleViewHolder {
    public final DialogSingleTitleAdapter adapter;
    public TextView titleView;
    public LinearLayout layout;

    public SingleTitleViewHolder(DialogSingleTitleAdapter adapter, Object unused) {
        this.adapter = adapter;
    }
}
