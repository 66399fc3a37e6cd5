package unnamed;

import android.app.Dialog;

import red.shc.FolderInfoDetailFragment;

/**
 * Cancel of the change-time confirm: closes it, nothing is sent.
 */
public class ExpiryCancelClickListener extends TimePickerCancelListener {
    public ExpiryCancelClickListener(FolderInfoDetailFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }
}
