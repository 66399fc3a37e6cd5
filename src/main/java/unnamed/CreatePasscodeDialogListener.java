package unnamed;

import android.app.Dialog;
import android.widget.TextView;

import red.shc.AppConstant;
import red.shc.adapter.PasscodeLockAdapter;

/**
 * Digit keys of the create-passcode dialog: as the change dialog (type the code twice), but a
 * match sends 48 (passcode lock turned on).
 */
public class CreatePasscodeDialogListener extends UpdatePasscodeDialogListener {
    public CreatePasscodeDialogListener(PasscodeLockAdapter host, TextView[] codeViews, TextView messageView, Dialog dialog) {
        super(host, codeViews, messageView, dialog, AppConstant.PASSCODE_CREATE);
    }
}
