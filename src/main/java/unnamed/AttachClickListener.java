package unnamed;

import android.os.Bundle;
import android.view.View;

import red.shc.AlbumChatBoxFragment;
import red.shc.AppConstant;
import red.shc.ChatBoxFragment;

/**
 * Attach button of the folder chat: opens the photo albums on the folder tab; the photos picked
 * there come back to the chat with request code 81.
 */
public class AttachClickListener implements View.OnClickListener {
    public final ChatBoxFragment fragment;

    public AttachClickListener(ChatBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            AlbumChatBoxFragment albumFragment = new AlbumChatBoxFragment();
            Bundle args = new Bundle();
            args.putInt("request_select_image_identifier", AppConstant.REQUEST_SELECT_IMG_FROM_CHAT_BOX);
            albumFragment.setArguments(args);
            fragment.mActivity.pushFragments("tab_folder_identifier", albumFragment, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
