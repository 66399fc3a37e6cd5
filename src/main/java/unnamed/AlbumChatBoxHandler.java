package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import red.shc.AlbumChatBoxFragment;
import red.shc.AppConstant;
import red.shc.CustomGalleryChatBoxFragment;

/**
 * Album chosen in the chat's album list: opens its photos in the picker grid, on the tab of the
 * screen that asked for photos (81 the folder chat, 80 the feedback conversation).
 */
public class AlbumChatBoxHandler extends Handler {
    public final AlbumChatBoxFragment fragment;

    public AlbumChatBoxHandler(AlbumChatBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == AppConstant.ALBUM_DETAIL_KEY) {
            try {
                CustomGalleryChatBoxFragment galleryFragment = new CustomGalleryChatBoxFragment();
                Bundle args = new Bundle();
                args.putParcelable("albumEntity", msg.getData().getParcelable("albumEntity"));
                args.putInt("request_select_image_identifier", fragment.selectImageRequestCode);
                galleryFragment.setArguments(args);
                String tab = fragment.selectImageRequestCode == AppConstant.REQUEST_SELECT_IMG_FROM_FEEDBACK_BOX ? "tab_my_option_identifier" : "tab_folder_identifier";
                fragment.mActivity.pushFragments(tab, galleryFragment, true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
