package unnamed;

import android.view.View;

import red.shc.ChatBoxFragment;
import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;

/**
 * Resend icon of an image that could not be sent: marks it as being resent and uploads it again.
 */
public class ResendTimeClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final MessageEntity entity;
    public final int position;

    public ResendTimeClickListener(MessageAdapter adapter, MessageEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ChatBoxFragment.markAsResending(adapter.chatFragment, entity);
        adapter.chatFragment.uploadMessage(entity);
    }
}
