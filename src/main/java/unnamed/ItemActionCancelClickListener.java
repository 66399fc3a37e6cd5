package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.FolderFragment;

/**
 * Closes the item action dialog.
 */
public class ItemActionCancelClickListener extends DialogDismissClickListener {
    public ItemActionCancelClickListener(FolderFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
