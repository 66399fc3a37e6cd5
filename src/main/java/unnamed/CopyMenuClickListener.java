package unnamed;

import android.content.DialogInterface;

import red.shc.adapter.FeedbackConversationAdapter;

/**
 * The copy menu of a message: copy the message, copy the link, or take the message (the one whose
 * text the menu was opened for) off the list shown.
 */
public class CopyMenuClickListener implements DialogInterface.OnClickListener {
    public final FeedbackConversationAdapter adapter;
    public final String text;

    public CopyMenuClickListener(FeedbackConversationAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                adapter.copy();
                break;
            case 1:
                adapter.copyLink(text);
                break;
            case 2:
                if (adapter.feedbackEntities != null) {
                    for (int i = 0; i < adapter.feedbackEntities.size(); i++) {
                        if (text.equals(adapter.feedbackEntities.get(i).getMessage())) {
                            adapter.feedbackEntities.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
