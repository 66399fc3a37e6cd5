package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.MyPageFeedbackFragment;
import red.shc.model.FeedbackEntity;

/**
 * The select-all label in delete mode: with nothing selected yet, a touch selects every row. The
 * touch is not consumed, so the click then asks to delete the selection.
 */
public class CountTextTouchListener implements View.OnTouchListener {
    public final MyPageFeedbackFragment fragment;

    public CountTextTouchListener(MyPageFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.selectedCount == 0
                && fragment.feedbackEntities != null && fragment.feedbackAdapter != null) {
            for (FeedbackEntity entity : fragment.feedbackEntities) {
                if (entity != null) {
                    entity.setSelected(true);
                }
            }
            fragment.selectedCount = fragment.feedbackEntities.size();
            fragment.feedbackAdapter.setNumberSelected(fragment.selectedCount);
            fragment.feedbackAdapter.notifyDataSetChanged();
        }
        return false;
    }
}
