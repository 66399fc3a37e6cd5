package unnamed;

import android.view.View;

import red.shc.adapter.ImageFolderDetailAdapter;

/**
 * Long press on a cell of the folder detail grid: turns multi-select on and selects the cell.
 */
public class FolderItemLongClickListener implements View.OnLongClickListener {
    public final ImageFolderDetailAdapter adapter;
    public final String path;
    public final int position;
    public final FolderViewHolder holder;

    public FolderItemLongClickListener(ImageFolderDetailAdapter adapter, String path, int position, FolderViewHolder holder) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.isMultiSelect = Boolean.TRUE;
        if (!adapter.selectedFiles.contains(path)) {
            adapter.selectedFiles.add(path);
            adapter.selectedPositions.add(position);
        }
        holder.checkView.setVisibility(View.VISIBLE);
        adapter.sendSelectionCount(adapter.selectedFiles.size());
        return true;
    }
}
