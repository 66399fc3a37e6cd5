package unnamed;

import android.os.Bundle;
import android.view.View;

import red.shc.AlbumChatBoxFragment;
import red.shc.AppConstant;
import red.shc.FeedbackConversationBoxFragment;

/**
 * The album button of the conversation: opens the albums to pick images; the gallery hands the
 * picked ones back with request code 80.
 */
public class PhotoClickListener implements View.OnClickListener {
    public final FeedbackConversationBoxFragment fragment;

    public PhotoClickListener(FeedbackConversationBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlbumChatBoxFragment albums = new AlbumChatBoxFragment();
        Bundle args = new Bundle();
        args.putInt("request_select_image_identifier", AppConstant.REQUEST_SELECT_IMG_FROM_FEEDBACK_BOX);
        albums.setArguments(args);
        fragment.mActivity.pushFragments("tab_my_option_identifier", albums, true, true);
    }
}
