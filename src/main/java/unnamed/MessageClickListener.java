package unnamed;

import android.view.View;

import brirolix.widget.textview.LinkEnabledTextView;

import red.shc.adapter.FeedbackConversationAdapter;

/**
 * Tap on a message text; its links take their taps themselves, the text needs no action.
 */
public class MessageClickListener implements View.OnClickListener {
    public final FeedbackConversationAdapter adapter;
    public final LinkEnabledTextView message;

    public MessageClickListener(FeedbackConversationAdapter adapter, LinkEnabledTextView message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
    }
}
