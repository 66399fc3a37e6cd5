package unnamed;

import android.view.View;

import brirolix.widget.textview.LinkEnabledTextView;

import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;

/**
 * Tap on a link in a text message: shows the link menu (copy link, open link, copy text).
 */
public class TextLinkClickListener implements brirolix.widget.textview.TextLinkClickListener {
    public final MessageAdapter adapter;
    public final MessageEntity entity;
    public final LinkEnabledTextView textView;
    public final MessageAdapter.ViewHolder holder;

    public TextLinkClickListener(MessageAdapter adapter, MessageEntity entity, LinkEnabledTextView textView,
                                 MessageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.textView = textView;
        this.holder = holder;
    }

    @Override
    public void onTextLinkClick(View textView, String clickedString) {
        MessageAdapter.linkTextView = this.textView;
        adapter.showLinkMenu(clickedString);
        if (adapter.linkMenuDialog != null) {
            adapter.linkMenuDialog.show();
        }
    }
}
