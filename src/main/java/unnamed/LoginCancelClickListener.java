package unnamed;

import android.app.Dialog;

import red.shc.MyPageSettingsFragment;

/**
 * Closes the email login dialog.
 */
public class LoginCancelClickListener extends SimpleDialogCancelListener {
    public LoginCancelClickListener(MyPageSettingsFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }
}
