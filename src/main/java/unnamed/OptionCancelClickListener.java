package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.FolderDetailFragment;

/**
 * Cancel of the delete options dialog: only closes it.
 */
public class OptionCancelClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;
    public final Dialog dialog;

    public OptionCancelClickListener(FolderDetailFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
