package unnamed;

import android.app.Dialog;

import red.shc.MyPageSettingsFragment;

/**
 * Closes the delete-account dialog.
 */
public class DeleteAccountCancelClickListener extends SimpleDialogCancelListener {
    public DeleteAccountCancelClickListener(MyPageSettingsFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }
}
