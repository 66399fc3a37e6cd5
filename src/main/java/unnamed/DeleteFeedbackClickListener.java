/*
 * Opens the fragment's delete confirmation for the selected feedback-history items. The message
 * wording depends on how many items are selected.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import red.shc.MyPageFeedbackFragment;
import red.shc.R;

public class DeleteFeedbackClickListener implements View.OnClickListener {
    public final MyPageFeedbackFragment fragment;

    public DeleteFeedbackClickListener(MyPageFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final int itemCount = fragment.selectedCount;
        String description = fragment.mActivity.getString(R.string.mypage_feedback_history_delete_one_item);
        // Counts of 0 or 1 keep the single-item message. For example, 3 selected switches to the
        // many-items wording.
        if (itemCount > 1) {
            description = fragment.mActivity.getString(R.string.mypage_feedback_history_delete_many_items);
        }

        // Passes title, message, cancel label and delete label in that order, with both gravities
        // centred.
        fragment.confirmDelItemFeedbackSelected(fragment.mActivity,
                fragment.mActivity.getString(R.string.mypage_feedback_history_delete),
                description,
                fragment.mActivity.getString(R.string.std_cancel),
                fragment.mActivity.getString(R.string.std_delete),
                Gravity.CENTER, Gravity.CENTER);
    }
}
