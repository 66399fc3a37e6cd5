package unnamed;

import android.view.View;

import red.shc.adapter.FeedbackConversationAdapter;
import red.shc.model.FeedbackConversationEntity;

/**
 * The resend mark of an unsent image: asks whether to send it again, as for an unsent text.
 */
public class TimeClickListener implements View.OnClickListener {
    public final FeedbackConversationAdapter adapter;
    public final FeedbackConversationEntity entity;
    public final int position;

    public TimeClickListener(FeedbackConversationAdapter adapter, FeedbackConversationEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new FeedbackConfirmClickListener(adapter, entity, position).onClick(v);
    }
}
