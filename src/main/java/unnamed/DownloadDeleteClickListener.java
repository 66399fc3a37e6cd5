package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import red.shc.AppConstant;
import red.shc.FolderFragment;
import red.shc.MyPageReportFragment;
import red.shc.model.DownloadEntity;

/**
 * Closes the dialog and opens the violation report on the My page tab for this folder.
 */
public class DownloadDeleteClickListener implements View.OnClickListener {
    public final FolderFragment fragment;
    public final DownloadEntity entity;
    public final Dialog dialog;

    public DownloadDeleteClickListener(FolderFragment fragment, DownloadEntity entity, Dialog dialog) {
        this.fragment = fragment;
        this.entity = entity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            fragment.mActivity.setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);
            fragment.mActivity.setmCurrentTab("tab_my_option_identifier");
            MyPageReportFragment frag = new MyPageReportFragment();
            Bundle args = new Bundle();
            args.putString("report.user.violation.terms.password", entity.getTitleItem());
            args.putString("report.user.violation.terms.url", "");
            frag.setArguments(args);
            fragment.mActivity.pushFragments("tab_my_option_identifier", frag, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
