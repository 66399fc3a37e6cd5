package unnamed;

import red.shc.ChatBoxFragment;
import red.shc.model.MessageEntity;

/**
 * Answer to an uploaded image: the server's copy joins the chat. When the request fails, a new image
 * becomes a local message that can be resent, and a resent one is marked for resending again.
 */
public class ImageUploadResponseHandler extends MessageSendResponseHandler {
    public ImageUploadResponseHandler(ChatBoxFragment fragment, boolean isResending, String message, MessageEntity entity) {
        super(fragment, isResending, message, entity);
    }

    @Override
    protected int contentType() {
        return MessageEntity.IMG_CONTENT;
    }
}
