/*
 * Binds DialogSingleTitleEntity items into one-line rows like the single-title adapter, but also
 * keeps a Handler and a limit value, and gives each row a click listener tied to that row's own
 * entity. Row views are inflated only when none can be recycled, and their lookups are cached in a
 * holder set as the view's tag.
 */
package brirolix.grasys.customdialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import red.shc.R;

import unnamed.ExchangeItemClickListener;
import unnamed.ExchangeViewHolder;

/**
 * @name Adapter của dialog có 1 title
 * @description Tạo adapter cho dialog có 1 title
 */
public class OptionExchangePointAdapter extends ArrayAdapter {

    public final LayoutInflater inflater;
    public Handler handler;
    public int layoutResource;
    public final int gravity;
    /**
     * This starting value is always replaced, because the constructor assigns limit from its
     * argument every time.
     */
    public int limit = 39;

    public OptionExchangePointAdapter(Context context, Handler handler, int layoutResource, List list, int limit, int gravitySettings) {
        // Khởi tạo Adapter
        super(context, layoutResource, list);
        this.handler = handler;
        this.layoutResource = layoutResource;
        // Set inflater
        inflater = LayoutInflater.from(context);
        // Vị trí của Name trong component
        gravity = gravitySettings;
        this.limit = limit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExchangeViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResource, parent, false);
            viewHolder = new ExchangeViewHolder(this, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_single);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.linear);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExchangeViewHolder) convertView.getTag();
        }

        DialogSingleTitleEntity holder = (DialogSingleTitleEntity) getItem(position);
        viewHolder.titleView.setText(holder.getTitle());
        viewHolder.titleView.setGravity(gravity);
        viewHolder.layout.setGravity(gravity);
        // The listener is rebuilt on each bind with the entity at this position, so a recycled row
        // never keeps the entity it showed before.
        convertView.setOnClickListener(new ExchangeItemClickListener(this, holder));
        return convertView;
    }
}
