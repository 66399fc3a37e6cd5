package unnamed;

import android.content.DialogInterface;

import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;

/**
 * Text message menu: 0 copies the text, 1 (own messages only) asks to delete it.
 */
public class MessageMenuListener implements DialogInterface.OnClickListener {
    public final MessageAdapter adapter;
    public final MessageEntity entity;
    public final int position;

    public MessageMenuListener(MessageAdapter adapter, MessageEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            adapter.copy();
        } else if (which == 1) {
            MessageAdapter.showDeleteConfirm(adapter, entity, position);
        }
    }
}
