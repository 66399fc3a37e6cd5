/*
 * Click handler that builds a new MyPageFeedbackFragment and pushes it onto the activity's
 * "tab_my_option_identifier" tab stack, passing both boolean flags as true; any exception is
 * dropped.
 */
package unnamed;

import android.view.View;

import red.shc.MyPageFeedbackFragment;
import red.shc.MyPageWithPayPalFragment;

public class FeedbackClickListener implements View.OnClickListener {
    public final MyPageWithPayPalFragment fragment;

    public FeedbackClickListener(MyPageWithPayPalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            MyPageFeedbackFragment feedbackFragment = new MyPageFeedbackFragment();
            this.fragment.mActivity.pushFragments("tab_my_option_identifier", feedbackFragment, true, true);
        } catch (Exception e2) {
        }
    }
}
