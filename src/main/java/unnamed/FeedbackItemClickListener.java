package unnamed;

import android.os.Bundle;
import android.view.View;

import red.shc.FeedbackConversationBoxFragment;
import red.shc.adapter.FeedbackAdapter;
import red.shc.model.FeedbackEntity;

/**
 * A row of the feedback list: in delete mode it selects or unselects the row, otherwise it opens
 * the conversation of that feedback on the My page tab.
 */
public class FeedbackItemClickListener implements View.OnClickListener {
    public final FeedbackAdapter adapter;
    public final FeedbackEntity item;

    public FeedbackItemClickListener(FeedbackAdapter adapter, FeedbackEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isDeleteAction()) {
            FeedbackCheckListener.setSelected(adapter, item, !item.isSelected());
            adapter.notifyDataSetChanged();
            return;
        }
        FeedbackConversationBoxFragment conversation = new FeedbackConversationBoxFragment();
        Bundle args = new Bundle();
        args.putString("feedbackId", item.getFeedbackId());
        conversation.setArguments(args);
        adapter.app.pushFragments("tab_my_option_identifier", conversation, true, true);
    }
}
