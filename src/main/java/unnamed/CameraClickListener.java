package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import red.shc.AppConstant;
import red.shc.FeedbackConversationBoxFragment;

/**
 * The image button of the conversation: picks one image from the device (request 72); the
 * fragment's onActivityResult sends it.
 */
public class CameraClickListener implements View.OnClickListener {
    public final FeedbackConversationBoxFragment fragment;

    public CameraClickListener(FeedbackConversationBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), AppConstant.SELECT_IMAGE_REQUEST_CODE);
    }
}
