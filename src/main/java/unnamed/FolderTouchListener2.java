/*
 * Handles touch-down (action 0) on a tab of the folder fragment, but only when its tabType is
 * DOWNLOAD_REQUEST. It swaps the two tab backgrounds and label colours and clears the selection on
 * each download entry. It then sets the empty-state text, hides that text and shows tabTextFour.
 * It always returns false, so the touch is not consumed and the view's own handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.FolderFragment;
import red.shc.R;
import red.shc.model.DownloadEntity;

public class FolderTouchListener2 implements View.OnTouchListener
{

	/** A reference to the parent fragment */
	public final FolderFragment fragment;

	// Class Constructor
	public FolderTouchListener2(FolderFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// When the user clicks the tab we update the tab selection indicator
		if (event.getAction() == 0)
		{
			if (this.fragment.tabType == AppConstant.DOWNLOAD_REQUEST)
			{
				this.fragment.uploadTab.setBackgroundResource(R.drawable.action_tab_menu_bg_selected);
				this.fragment.downloadTab.setBackgroundResource(R.drawable.action_tab_menu_bg);

				ViewUtils.setTextColor(fragment.mActivity, R.color.white, this.fragment.downloadTabText);
				ViewUtils.setTextColor(fragment.mActivity, R.color.black_opaque, this.fragment.uploadTabText);
				// A null list and null entries are skipped, so an unloaded tab does not throw
				// here.
				if (this.fragment.downloadEntries != null)
				{
					for (final DownloadEntity entity : this.fragment.downloadEntries)
					{
						if (entity != null)
						{
							entity.setSelected(false);
						}
					}
				}
				this.fragment.emptyStateText.setText(fragment.mActivity.getString(R.string.no_state_upload));
				this.fragment.emptyStateText.setVisibility(View.GONE);
				this.fragment.tabTextFour.setVisibility(View.VISIBLE);
			}
		}
		return false;
	}
}
