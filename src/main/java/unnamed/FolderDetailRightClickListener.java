package unnamed;

import android.os.Bundle;
import android.view.View;

import red.shc.ChatBoxFragment;
import red.shc.FolderDetailFragment;

/**
 * Right header button of the folder detail: opens the folder's chat on the folder tab; the chat
 * room is named by the folder password shown as the title.
 */
public class FolderDetailRightClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public FolderDetailRightClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            ChatBoxFragment chatFragment = new ChatBoxFragment();
            Bundle args = new Bundle();
            args.putString("folderName", fragment.titleView.getText().toString());
            chatFragment.setArguments(args);
            fragment.mActivity.pushFragments("tab_folder_identifier", chatFragment, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
