package unnamed;

import android.view.View;

import red.shc.AppConstant;
import red.shc.FolderFragment;
import red.shc.R;

/**
 * Shows the upload history: marks the upload tab, swaps the lists and loads the history the
 * first time.
 */
public class UploadTabClickListener implements View.OnClickListener {
    public final FolderFragment fragment;

    public UploadTabClickListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.tabType = AppConstant.UPLOAD_REQUEST;
            fragment.uploadTab.setBackgroundResource(R.drawable.main_tab_up_avctive);
            fragment.downloadTab.setBackgroundResource(R.drawable.main_tab_down_inactive);
            fragment.downloadTabText.setTextColor(fragment.mActivity.getResources().getColor(R.color.title_header_color_inactive));
            fragment.uploadTabText.setTextColor(fragment.mActivity.getResources().getColor(R.color.white));
            fragment.emptyStateText.setVisibility(View.GONE);
            fragment.tabTextFour.setVisibility(View.VISIBLE);
            fragment.downloadListView.setVisibility(View.GONE);
            fragment.uploadListView.setVisibility(View.VISIBLE);
            if (!fragment.uploadLoaded || fragment.uploadAdapter == null) {
                fragment.uploadLoaded = true;
                fragment.loadEntries(1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
