package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.FolderInfoDetailFragment;

/**
 * OK of the change-time confirm: closes it and has the fragment's handler send the new times
 * (message 2015092416).
 */
public class ExpiryConfirmClickListener implements View.OnClickListener {
    public final FolderInfoDetailFragment fragment;
    public final Dialog dialog;

    public ExpiryConfirmClickListener(FolderInfoDetailFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.changeInProgress = true;
        fragment.mHandler.sendEmptyMessage(2015092416);
    }
}
