/*
 * Closes whatever dialog the folder fragment holds in confirmDialog when clicked; the field is
 * read at click time, so it must be set by then.
 */
package unnamed;

import android.view.View;

import red.shc.FolderDetailFragment;

public class FolderDetailDismissListener implements View.OnClickListener{
    public final FolderDetailFragment fragment;

    public FolderDetailDismissListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.confirmDialog.dismiss();
    }
}
