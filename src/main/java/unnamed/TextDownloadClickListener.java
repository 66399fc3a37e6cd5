package unnamed;

import android.view.View;

import red.shc.adapter.FeedbackConversationAdapter;
import red.shc.model.FeedbackConversationEntity;

/**
 * The status mark of a received text; a received text needs no action, so a tap does nothing.
 */
public class TextDownloadClickListener implements View.OnClickListener {
    public final FeedbackConversationAdapter adapter;
    public final FeedbackConversationEntity entity;

    public TextDownloadClickListener(FeedbackConversationAdapter adapter, FeedbackConversationEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
    }
}
