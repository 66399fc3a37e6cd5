package unnamed;

import android.app.Dialog;

import red.shc.MyPageSettingsFragment;

/**
 * Closes the change-password dialog.
 */
public class ChangePasswordCancelClickListener extends SimpleDialogCancelListener {
    public ChangePasswordCancelClickListener(MyPageSettingsFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }
}
