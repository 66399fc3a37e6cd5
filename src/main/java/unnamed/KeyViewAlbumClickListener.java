package unnamed;

import android.os.Bundle;
import android.view.View;

import red.shc.AppConstant;
import red.shc.FolderDetailFragment;
import red.shc.MyPageReportFragment;

/**
 * Report of a download folder: closes the sheet and opens the violation report on the My page
 * tab for this folder's password.
 */
public class KeyViewAlbumClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public KeyViewAlbumClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.dismiss();
        try {
            fragment.mActivity.setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);
            fragment.mActivity.setmCurrentTab("tab_my_option_identifier");
            MyPageReportFragment frag = new MyPageReportFragment();
            Bundle args = new Bundle();
            args.putString("report.user.violation.terms.password", fragment.downloadEntity.getTitleItem());
            args.putString("report.user.violation.terms.url", "");
            frag.setArguments(args);
            fragment.mActivity.pushFragments("tab_my_option_identifier", frag, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
