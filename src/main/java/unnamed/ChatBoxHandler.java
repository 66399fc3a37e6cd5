package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.CustomGalleryChatBoxFragment;
import red.shc.R;

/**
 * UI messages of the chat's photo grid: 1900 shows and 2015 hides the loading bar; 4 carries the
 * selected count, shown next to the send button, which appears once a photo is selected.
 */
public class ChatBoxHandler extends Handler {
    public final CustomGalleryChatBoxFragment fragment;

    public ChatBoxHandler(CustomGalleryChatBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1900:
                    fragment.showLoading();
                    break;
                case 2015:
                    fragment.dismissLoading();
                    break;
                case AppConstant.NOTIF_PHOTO_NUMBER_SELECTED:
                    int count = msg.getData().getInt("totalSelected");
                    fragment.messageView.setText(fragment.mActivity.getString(R.string.chat_photos_selected, count));
                    fragment.emptyImageView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
