package unnamed;

import red.shc.MyPageReportFragment;

/**
 * Lets the report be sent again.
 */
public class ReportResetRunnable implements Runnable {
    public final MyPageReportFragment fragment;

    public ReportResetRunnable(MyPageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.enabled = true;
    }
}
