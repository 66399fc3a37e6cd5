package unnamed;

import android.view.View;

import red.shc.AppConstant;
import red.shc.FolderFragment;
import red.shc.R;

/**
 * Shows the download history: marks the download tab, swaps the lists and loads the history the
 * first time.
 */
public class DownloadTabClickListener implements View.OnClickListener {
    public final FolderFragment fragment;

    public DownloadTabClickListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.tabType = AppConstant.DOWNLOAD_REQUEST;
            fragment.downloadTab.setBackgroundResource(R.drawable.main_tab_down_active);
            fragment.uploadTab.setBackgroundResource(2131165350);
            fragment.downloadTabText.setTextColor(fragment.mActivity.getResources().getColor(R.color.white));
            fragment.uploadTabText.setTextColor(fragment.mActivity.getResources().getColor(R.color.title_header_color_inactive));
            fragment.emptyStateText.setText(fragment.mActivity.getString(R.string.folder_tab_empty_state_text));
            fragment.emptyStateText.setVisibility(View.VISIBLE);
            fragment.tabTextFour.setVisibility(View.GONE);
            fragment.uploadListView.setVisibility(View.GONE);
            fragment.downloadListView.setVisibility(View.VISIBLE);
            if (!fragment.downloadLoaded || fragment.downloadAdapter == null) {
                fragment.downloadLoaded = true;
                fragment.loadEntries(1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
