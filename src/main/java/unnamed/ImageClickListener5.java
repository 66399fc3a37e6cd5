package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import red.shc.ImageFullScreenActivity;
import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;

/**
 * Tap on a photo of one's own: shows it full screen.
 */
public class ImageClickListener5 implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final MessageEntity entity;

    public ImageClickListener5(MessageAdapter adapter, MessageEntity entity) {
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
