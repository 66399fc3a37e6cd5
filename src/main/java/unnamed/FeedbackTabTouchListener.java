/*
 * Touch listener for the left feedback tab. On ACTION_DOWN it swaps both tab backgrounds and label
 * colours, shows the empty layout and hides the list, action text and count. Any other action is
 * ignored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.MyPageFeedbackFragment;

public class FeedbackTabTouchListener implements View.OnTouchListener {
    public final MyPageFeedbackFragment fragment;
    public FeedbackTabTouchListener(MyPageFeedbackFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    fragment.tabLeftLayout.setBackgroundResource(2131165346);
                    fragment.tabRightLayout.setBackgroundResource(2131165350);
                    fragment.tabRightLabel.setTextColor(fragment.mActivity.getResources().getColor(2131034296));
                    fragment.tabLeftLabel.setTextColor(fragment.mActivity.getResources().getColor(2131034147));
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    fragment.feedbackList.setVisibility(View.GONE);
                    fragment.actionText.setVisibility(View.GONE);
                    fragment.countText.setVisibility(View.GONE);
                }catch (Exception ex){

                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
