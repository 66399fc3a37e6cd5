/*
 * Submits feedback from the fragment while its enabled flag is set. An empty content field shows
 * an alert instead. Otherwise the flag is cleared, the feedback is sent and a reset runnable is
 * posted five seconds later.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import brirolix.grasys.utils.StringUtils;

import red.shc.MyPageFeedbackFragment;

public class FeedbackSubmitClickListener implements View.OnClickListener {
    public final MyPageFeedbackFragment feedbackFragment;

    public FeedbackSubmitClickListener(MyPageFeedbackFragment fragment) {
        this.feedbackFragment = fragment;
    }

    @Override
    public void onClick(View paramView) {
        // Any exception is discarded, so a failing click has no visible effect.
        try {
            if (this.feedbackFragment.enabledFlag) {
                // nullToEmpty turns null text into an empty string before the check, so null and
                // empty content both take the alert path and keep the flag set.
                if (StringUtils.isEmptyOrNull(StringUtils.nullToEmpty(this.feedbackFragment.contentEdit.getText()))) {
                    this.feedbackFragment.customAlertDialog(this.feedbackFragment.mActivity.getString(2131493538), this.feedbackFragment.mActivity.getString(2131493109), this.feedbackFragment.mActivity.getString(2131493297), 17, 17);
                    return;
                }
                // Without a topic spinner nothing is sent and the flag stays set.
                if (this.feedbackFragment.topicSpinner == null)
                    return;
                // Cleared before sending, so further taps do nothing until the flag is set again.
                // The runnable below is posted 5000 ms after the send.
                this.feedbackFragment.enabledFlag = Boolean.valueOf(false);
                MyPageFeedbackFragment.sendFeedback(this.feedbackFragment);
                new Handler().postDelayed(new FeedbackSubmitResetRunnable(this), 5000L);
            }
        } catch (Exception e) {
        }
    }
}
