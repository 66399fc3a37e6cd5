package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.FolderFragment;

/**
 * Closes the item action dialog.
 */
public class ItemActionCancelClickListener implements View.OnClickListener {
    public final FolderFragment fragment;
    public final Dialog dialog;

    public ItemActionCancelClickListener(FolderFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
