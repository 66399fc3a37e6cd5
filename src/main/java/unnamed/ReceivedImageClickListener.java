package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import red.shc.ImageFullScreenActivity;
import red.shc.adapter.FeedbackConversationAdapter;
import red.shc.model.FeedbackConversationEntity;

/**
 * Tap on an image from the operator in the feedback conversation: shows it full screen.
 */
public class ReceivedImageClickListener implements View.OnClickListener {
    public final FeedbackConversationAdapter adapter;
    public final FeedbackConversationEntity entity;

    public ReceivedImageClickListener(FeedbackConversationAdapter adapter, FeedbackConversationEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        try {
            ArrayList<String> filePaths = new ArrayList<String>();
            filePaths.add(entity.getMessage());
            Intent intent = new Intent(adapter.context, ImageFullScreenActivity.class);
            intent.putStringArrayListExtra("filePaths", filePaths);
            intent.putExtra("position", 0);
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
