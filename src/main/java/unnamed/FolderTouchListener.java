/*
 * Listens for touches on the empty-state text, setting one background while pressed and another on
 * release or cancel. On a press while nothing is selected, it marks every download entry selected
 * and switches the download adapter into delete mode with that count. Returning false lets the
 * view's own touch handling run as well.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.FolderFragment;
import red.shc.model.DownloadEntity;

public class FolderTouchListener implements View.OnTouchListener {
	public final FolderFragment folderFragment;

	public FolderTouchListener(FolderFragment folderFragment) {
		this.folderFragment = folderFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			folderFragment.emptyStateText.setBackgroundResource(2131165303);
			// On the first press, select all download entries
			if ((folderFragment.selectedPosition == 0) && (null != folderFragment.downloadEntries)) {
				// The count is the full list size, null entries included, although the loop below
				// marks only the non-null ones.
				folderFragment.selectedPosition = folderFragment.downloadEntries.size();
				for (DownloadEntity tempDelDown : folderFragment.downloadEntries) {
					if (null != tempDelDown) {
						tempDelDown.setSelected(true);
					}
				}
				if (null != folderFragment.downloadAdapter) {
					// The adapter learns the count and delete mode before notifyDataSetChanged, so
					// the redraw already shows every row selected.
					folderFragment.downloadAdapter.setNumberSelected(folderFragment.selectedPosition);
					folderFragment.downloadAdapter.setDeleteAction(true);
					folderFragment.downloadAdapter.notifyDataSetChanged();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			folderFragment.emptyStateText.setBackgroundResource(2131165302);
			break;
		case MotionEvent.ACTION_CANCEL:
			folderFragment.emptyStateText.setBackgroundResource(2131165302);
			break;
		}
		return false;
	}
}
