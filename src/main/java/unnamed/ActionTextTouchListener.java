package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.MyPageFeedbackFragment;
import red.shc.R;
import red.shc.model.FeedbackEntity;

/**
 * The edit action of the history list: turns delete mode on (checkboxes and the select-all /
 * delete label) or off again, clearing every selection.
 */
public class ActionTextTouchListener implements View.OnTouchListener {
    public final MyPageFeedbackFragment fragment;

    public ActionTextTouchListener(MyPageFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || fragment.feedbackAdapter == null) {
            return true;
        }
        try {
            if (!fragment.feedbackAdapter.isDeleteAction()) {
                fragment.feedbackAdapter.setDeleteAction(true);
                fragment.actionText.setText(fragment.mActivity.getString(R.string.std_cancel));
                fragment.countText.setText(fragment.mActivity.getString(R.string.select_all));
                fragment.countText.setVisibility(View.VISIBLE);
            } else {
                fragment.selectedCount = 0;
                fragment.feedbackAdapter.setNumberSelected(0);
                fragment.actionText.setText(fragment.mActivity.getString(R.string.edit_delete));
                if (fragment.feedbackEntities != null) {
                    for (FeedbackEntity entity : fragment.feedbackEntities) {
                        if (entity != null) {
                            entity.setSelected(false);
                        }
                    }
                }
                fragment.selectedItems.clear();
                fragment.countText.setText(fragment.mActivity.getString(R.string.select_all));
                fragment.countText.setVisibility(View.GONE);
                fragment.feedbackAdapter.setDeleteAction(false);
            }
            fragment.feedbackAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        return true;
    }
}
