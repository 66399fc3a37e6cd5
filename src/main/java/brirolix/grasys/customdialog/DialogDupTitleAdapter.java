/*
 * Turns a list of Dialog2TitleEntity items into rows that each show a title and a subtitle, both
 * aligned by one gravity fixed at construction. Each row view is inflated once, its two text views
 * are cached in a holder stored as the view's tag, and the view is reused when the list recycles
 * it.
 */
package brirolix.grasys.customdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import red.shc.R;

import unnamed.DupTitleViewHolder;

/**
 * @name Adapter của dialog có 2 title
 * @description Tạo adapter cho dialog có 2 title
 */
public class DialogDupTitleAdapter extends ArrayAdapter {

    public final LayoutInflater inflater;
    public int layoutResource;
    public final int gravity;

    /**
     * The list must hold only Dialog2TitleEntity items, and the layout must contain the
     * title_single and component_subtitle views, or getView fails with a cast or null-pointer
     * exception.
     */
    public DialogDupTitleAdapter(Context context, int layoutResource, List list, int gravitySettings) {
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
        DupTitleViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResource, parent, false);
            viewHolder = new DupTitleViewHolder(this, null);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.title_single);
            viewHolder.subTitleView = (TextView) convertView
                    .findViewById(R.id.component_subtitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DupTitleViewHolder) convertView.getTag();
        }

        Dialog2TitleEntity holder = (Dialog2TitleEntity) getItem(position);
        viewHolder.titleView.setText(holder.getTitle());
        viewHolder.subTitleView.setText(holder.getSubTitle());
        // Gravity is applied on every bind rather than only at inflation, so new and recycled rows
        // get the same alignment.
        viewHolder.titleView.setGravity(gravity);
        viewHolder.subTitleView.setGravity(gravity);
        return convertView;
    }
}
