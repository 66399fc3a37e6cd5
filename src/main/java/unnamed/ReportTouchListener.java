package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.MyPageReportFragment;

/**
 * Pressed look of the report's send button; the click still follows.
 */
public class ReportTouchListener implements View.OnTouchListener {
    public final MyPageReportFragment fragment;

    public ReportTouchListener(MyPageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.6f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1f);
        }
        return false;
    }
}
