package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import red.shc.ImageFullScreenActivity;
import red.shc.adapter.FeedbackConversationAdapter;
import red.shc.model.FeedbackConversationEntity;

/**
 * Tap on an image of one's own in the feedback conversation: shows it full screen.
 */
public class ImageClickListener2 implements View.OnClickListener {
    public final FeedbackConversationAdapter adapter;
    public final FeedbackConversationEntity entity;

    public ImageClickListener2(FeedbackConversationAdapter adapter, FeedbackConversationEntity entity) {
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
