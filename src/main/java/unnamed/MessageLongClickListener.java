package unnamed;

import android.view.View;

import brirolix.widget.textview.LinkEnabledTextView;

import red.shc.adapter.FeedbackConversationAdapter;
import red.shc.model.FeedbackConversationEntity;

/**
 * Long press on a message text: shows the copy menu for that text.
 */
public class MessageLongClickListener implements View.OnLongClickListener {
    public final FeedbackConversationAdapter adapter;
    public final FeedbackConversationEntity entity;
    public final LinkEnabledTextView message;
    public final FeedbackConversationAdapter.ViewHolder holder;

    public MessageLongClickListener(FeedbackConversationAdapter adapter, FeedbackConversationEntity entity,
            LinkEnabledTextView message, FeedbackConversationAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        FeedbackConversationAdapter.linkTextView = message;
        adapter.showCopyMenuDialog(entity.getMessage());
        adapter.menuDialog.show();
        return true;
    }
}
