package unnamed;

import android.app.Dialog;

import red.shc.MyPageSettingsFragment;

/**
 * Closes the delete-account confirm.
 */
public class ConfirmCancelListener extends SimpleDialogCancelListener {
    public ConfirmCancelListener(MyPageSettingsFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }
}
