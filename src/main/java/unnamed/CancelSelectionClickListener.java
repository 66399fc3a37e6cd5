package unnamed;

import android.view.View;

import red.shc.FolderDetailFragment;

/**
 * Cancel of the grid's multi-select: clears the selection.
 */
public class CancelSelectionClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public CancelSelectionClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resetSelection();
    }
}
