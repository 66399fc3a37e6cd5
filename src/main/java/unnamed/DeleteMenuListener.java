package unnamed;

import android.content.DialogInterface;

import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;

/**
 * Photo menu: its only item asks to delete the photo.
 */
public class DeleteMenuListener implements DialogInterface.OnClickListener {
    public final MessageAdapter adapter;
    public final MessageEntity entity;
    public final int position;

    public DeleteMenuListener(MessageAdapter adapter, MessageEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            MessageAdapter.showDeleteConfirm(adapter, entity, position);
        }
    }
}
