package unnamed;

import android.view.View;

import red.shc.ChatBoxFragment;
import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;

/**
 * Resend icon of a text that could not be sent: marks it as being resent and sends it again.
 */
public class ResendListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final MessageEntity entity;
    public final int position;

    public ResendListener(MessageAdapter adapter, MessageEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ChatBoxFragment.markAsResending(adapter.chatFragment, entity);
        ChatBoxFragment.sendMessage(adapter.chatFragment, entity);
    }
}
