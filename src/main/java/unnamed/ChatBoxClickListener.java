package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.CustomGalleryChatBoxFragment;
import red.shc.R;
import red.shc.model.AlbumEntity;

/**
 * Send button of the chat's photo grid: closes the grid and the album list and hands the selected
 * photos back to the screen that asked for them (81 the folder chat, 80 the feedback
 * conversation), which sends them.
 */
public class ChatBoxClickListener implements View.OnClickListener {
    public final CustomGalleryChatBoxFragment fragment;

    public ChatBoxClickListener(CustomGalleryChatBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if (fragment.imageAdapter == null) {
                return;
            }
            ArrayList<AlbumEntity> selected = new ArrayList<AlbumEntity>();
            for (AlbumEntity entity : fragment.imageAdapter.getmAlbumEntity()) {
                if (entity.isSelected()) {
                    selected.add(entity);
                }
            }
            if (selected.isEmpty()) {
                return;
            }
            String action = "com.tokyo.okazu.RETURN.PHOTO.SELECTED.LIST.ACTION";
            Intent intent = new Intent(action);
            intent.putExtra("request_select_image_identifier", fragment.requestCode);
            intent.putParcelableArrayListExtra(fragment.mActivity.getString(fragment.requestCode == AppConstant.REQUEST_SELECT_IMG_FROM_FEEDBACK_BOX
                    ? R.string.key_image_name_to_upload_identifier
                    : R.string.INTENT_SELECTED_IMAGE_ENTITY_LIST), selected);
            String tab = fragment.requestCode == AppConstant.REQUEST_SELECT_IMG_FROM_FEEDBACK_BOX ? "tab_my_option_identifier" : "tab_folder_identifier";
            fragment.mActivity.popFragments(tab, false, false);
            fragment.mActivity.popFragments();
            fragment.mActivity.onReload(action, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
