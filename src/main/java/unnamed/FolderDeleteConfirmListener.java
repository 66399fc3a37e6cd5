/*
 * Confirm action for deleting the selected files of a folder. It dismisses the dialog, gathers the
 * entities at the adapter's selected positions, removes them from the fragment's list, then hands
 * them to FolderDetailFragment.deleteSelectedFiles.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

import red.shc.FolderDetailFragment;

public class FolderDeleteConfirmListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;
    public final Dialog dialog;

    public FolderDeleteConfirmListener(FolderDetailFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ArrayList deleteFiles = new ArrayList<>();
        ArrayList listPosition = fragment.mImgFolderDetailAdapter.getListPositionSelected();
        // collect the entries whose positions are selected in the adapter
        for (int i = 0; i < fragment.uploadFileEntities.size(); i++) {
            // contains(i) autoboxes i to an Integer, so positions must be stored as Integers. For
            // example, selection [0, 2] over five entries picks entries 0 and 2.
            if (listPosition.contains(i)) {
                deleteFiles.add(fragment.uploadFileEntities.get(i));
            }
        }
        // Selection is read by index before any removal, so removing afterwards does not shift
        // which entries were chosen.
        fragment.uploadFileEntities.removeAll(deleteFiles);
        FolderDetailFragment.deleteSelectedFiles(fragment, deleteFiles);
    }
}
