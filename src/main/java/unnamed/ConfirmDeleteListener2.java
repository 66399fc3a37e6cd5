package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.ChatBoxFragment;
import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;

/**
 * Yes in the delete confirmation: deletes the message on the server.
 */
public class ConfirmDeleteListener2 implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final Dialog dialog;
    public final int position;
    public final MessageEntity entity;

    public ConfirmDeleteListener2(MessageAdapter adapter, Dialog dialog, int position, MessageEntity entity) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ChatBoxFragment.postMessageId(adapter.chatFragment, entity, position);
    }
}
