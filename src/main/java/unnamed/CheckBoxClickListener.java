package unnamed;

import android.view.View;

import red.shc.adapter.DownloadAdapter;
import red.shc.model.DownloadEntity;

/**
 * Marks a download row selected or not in delete mode and reports the new count (message 56).
 */
public class CheckBoxClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final DownloadHolder holder;
    public final View rowView;

    public CheckBoxClickListener(DownloadAdapter adapter, DownloadHolder holder, View rowView) {
        this.adapter = adapter;
        this.holder = holder;
        this.rowView = rowView;
    }

    @Override
    public void onClick(View v) {
        DownloadEntity entity = (DownloadEntity) holder.selectCheckBox.getTag();
        if (entity == null) {
            return;
        }
        entity.setSelected(holder.selectCheckBox.isChecked());
        int selected = 0;
        for (DownloadEntity item : adapter.items) {
            if (item != null && item.isSelected()) {
                selected++;
            }
        }
        adapter.setNumberSelected(selected);
        adapter.notifySelectionChanged(selected);
        adapter.notifyDataSetChanged();
    }
}
