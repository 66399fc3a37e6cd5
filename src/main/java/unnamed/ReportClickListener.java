package unnamed;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import brirolix.grasys.utils.StringUtils;

import red.shc.MyPageReportFragment;
import red.shc.R;

/**
 * The report's send button: a title and a content are needed; a second tap within five seconds
 * sends nothing.
 */
public class ReportClickListener implements View.OnClickListener {
    public final MyPageReportFragment fragment;

    public ReportClickListener(MyPageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.enabled) {
            return;
        }
        if (StringUtils.isEmptyOrNull(StringUtils.nullToEmpty(fragment.titleEdit.getText()).trim())
                || StringUtils.isEmptyOrNull(StringUtils.nullToEmpty(fragment.contentEdit.getText()).trim())) {
            fragment.customAlertDialog(fragment.mActivity.getString(R.string.str_01ac),
                    fragment.mActivity.getString(R.string.my_page_report_fill_in),
                    fragment.mActivity.getString(R.string.str_01b1), Gravity.CENTER, Gravity.CENTER);
            return;
        }
        fragment.enabled = false;
        MyPageReportFragment.submitReport(fragment);
        new Handler().postDelayed(new ReportResetRunnable(fragment), 5000L);
    }
}
