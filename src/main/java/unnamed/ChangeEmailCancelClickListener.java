package unnamed;

import android.app.Dialog;

import red.shc.MyPageSettingsFragment;

/**
 * Closes the change-email dialog.
 */
public class ChangeEmailCancelClickListener extends SimpleDialogCancelListener {
    public ChangeEmailCancelClickListener(MyPageSettingsFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }
}
