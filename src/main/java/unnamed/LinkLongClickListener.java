package unnamed;

import android.view.View;

import brirolix.widget.textview.LinkEnabledTextView;

import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;

/**
 * Long press on a text message: shows its menu (copy, and delete for one's own).
 */
public class LinkLongClickListener implements View.OnLongClickListener {
    public final MessageAdapter adapter;
    public final MessageEntity entity;
    public final LinkEnabledTextView textView;
    public final MessageAdapter.ViewHolder holder;
    public final int position;

    public LinkLongClickListener(MessageAdapter adapter, MessageEntity entity, LinkEnabledTextView textView,
                                 MessageAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.textView = textView;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        MessageAdapter.linkTextView = textView;
        adapter.showMessageMenu(entity, position);
        adapter.messageMenuDialog.show();
        return true;
    }
}
