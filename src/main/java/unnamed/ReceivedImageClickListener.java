package unnamed;

import red.shc.adapter.FeedbackConversationAdapter;
import red.shc.model.FeedbackConversationEntity;

/**
 * Tap on an image from the operator in the feedback conversation: shows it full screen.
 */
public class ReceivedImageClickListener extends ImageClickListener2 {
    public ReceivedImageClickListener(FeedbackConversationAdapter adapter, FeedbackConversationEntity entity) {
        super(adapter, entity);
    }
}
