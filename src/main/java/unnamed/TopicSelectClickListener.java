package unnamed;

import android.view.View;

import red.shc.MyPageFeedbackFragment;

/**
 * The history tab: loads the user's feedback list again.
 */
public class TopicSelectClickListener implements View.OnClickListener {
    public final MyPageFeedbackFragment fragment;

    public TopicSelectClickListener(MyPageFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadMyFeedbackFromServer();
    }
}
