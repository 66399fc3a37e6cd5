package unnamed;

import android.view.View;

import brirolix.widget.textview.LinkEnabledTextView;
import brirolix.widget.textview.TextLinkClickListener;

import red.shc.adapter.FeedbackConversationAdapter;
import red.shc.model.FeedbackConversationEntity;

/**
 * Tap on a link in a message: shows the copy menu for that link.
 */
public class TextLinkClickListener2 implements TextLinkClickListener {
    public final FeedbackConversationAdapter adapter;
    public final FeedbackConversationEntity entity;
    public final LinkEnabledTextView message;
    public final FeedbackConversationAdapter.ViewHolder holder;

    public TextLinkClickListener2(FeedbackConversationAdapter adapter, FeedbackConversationEntity entity,
            LinkEnabledTextView message, FeedbackConversationAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onTextLinkClick(View textView, String clickedString) {
        FeedbackConversationAdapter.linkTextView = message;
        adapter.showCopyMenuDialog(clickedString);
        adapter.menuDialog.show();
    }
}
