/*
 * Turns a list of DialogSingleTitleEntity items into one-line rows, aligning both the title and
 * its enclosing LinearLayout with the gravity given at construction. Row views are inflated only
 * when the list has none to recycle, and the title and layout lookups are cached in a holder kept
 * as the view's tag.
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

import unnamed.SingleTitleItemClickListener;
import unnamed.SingleTitleViewHolder;

/**
 * @name Adapter của dialog có 1 title
 * @description Tạo adapter cho dialog có 1 title
 */
public class DialogSingleTitleAdapter extends ArrayAdapter {

    public final LayoutInflater inflater;
    public int layoutResource;
    public final int gravity;

    /**
     * The layout must contain title_single and linear views, and the list must hold only
     * DialogSingleTitleEntity items, or binding a row throws.
     */
    public DialogSingleTitleAdapter(Context context, Handler handler, int layoutResource, List list, int gravitySettings) {
        // Khởi tạo Adapter
        super(context, layoutResource, list);
        this.layoutResource = layoutResource;
        // Set inflater
        inflater = LayoutInflater.from(context);
        // Vị trí của Name trong component
        gravity = gravitySettings;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleTitleViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResource, parent, false);
            viewHolder = new SingleTitleViewHolder(this, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_single);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.linear);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SingleTitleViewHolder) convertView.getTag();
        }

        DialogSingleTitleEntity holder = (DialogSingleTitleEntity) getItem(position);
        viewHolder.titleView.setText(holder.getTitle());
        viewHolder.titleView.setGravity(gravity);
        viewHolder.layout.setGravity(gravity);
        // A new listener built from this adapter is attached on each bind, replacing any listener
        // a recycled row carried, so every visible row responds to taps.
        convertView.setOnClickListener(new SingleTitleItemClickListener(this));
        return convertView;
    }
}
