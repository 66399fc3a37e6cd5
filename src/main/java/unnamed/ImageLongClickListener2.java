package unnamed;

import android.view.View;

import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;

/**
 * Long press on a photo of one's own: offers to delete it.
 */
public class ImageLongClickListener2 implements View.OnLongClickListener {
    public final MessageAdapter adapter;
    public final MessageEntity entity;
    public final int position;

    public ImageLongClickListener2(MessageAdapter adapter, MessageEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.deleteMenuDialog = null;
        adapter.showDeleteMenu(entity, position);
        if (adapter.deleteMenuDialog != null) {
            adapter.deleteMenuDialog.show();
        }
        return true;
    }
}
