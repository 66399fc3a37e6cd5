package unnamed;

import android.view.View;

import brirolix.widget.textview.LinkEnabledTextView;

import red.shc.adapter.MessageAdapter;

/**
 * Tap on a text message: remembers it as the text the menus copy.
 */
public class LinkViewClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final LinkEnabledTextView textView;

    public LinkViewClickListener(MessageAdapter adapter, LinkEnabledTextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        MessageAdapter.linkTextView = textView;
    }
}
