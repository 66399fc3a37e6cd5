package unnamed;

import android.content.DialogInterface;

import red.shc.adapter.FeedbackConversationAdapter;

/**
 * The options menu of the conversation (built by showOptionsDialog, which nothing shows); its one
 * item needs no action here.
 */
public class OptionsClickListener implements DialogInterface.OnClickListener {
    public final FeedbackConversationAdapter adapter;

    public OptionsClickListener(FeedbackConversationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
