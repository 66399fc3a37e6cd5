package unnamed;

import android.app.Dialog;

import red.shc.MyPageSettingsFragment;

/**
 * Closes the email registration dialog.
 */
public class PasswordDialogCancelListener extends SimpleDialogCancelListener {
    public PasswordDialogCancelListener(MyPageSettingsFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }
}
