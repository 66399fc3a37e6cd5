package unnamed;

import red.shc.FeedbackConversationBoxFragment;
import red.shc.model.FeedbackConversationEntity;

/**
 * Answer to a picked image sent as a reply: on status 1 the image joins the conversation (with the
 * server's id); otherwise it stays as an image to resend.
 */
public class UploadResponseHandler extends SendResponseHandler {
    public UploadResponseHandler(FeedbackConversationBoxFragment fragment, boolean isResend, String message, FeedbackConversationEntity entity) {
        super(fragment, isResend, message, entity);
    }

    @Override
    protected int contentType() {
        return FeedbackConversationEntity.IMG_CONTENT;
    }
}
