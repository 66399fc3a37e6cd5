package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.FolderInfoDetailFragment;

/**
 * Cancel of the change-time confirm: closes it, nothing is sent.
 */
public class ExpiryCancelClickListener implements View.OnClickListener {
    public final FolderInfoDetailFragment fragment;
    public final Dialog dialog;

    public ExpiryCancelClickListener(FolderInfoDetailFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
