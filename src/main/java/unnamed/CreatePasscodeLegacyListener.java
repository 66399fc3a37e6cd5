package unnamed;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * Digit keys of the legacy create-passcode dialog (EditText pin boxes); as
 * CreatePasscodeDialogListener.
 */
public class CreatePasscodeLegacyListener extends CreatePasscodeDialogListener {
    public CreatePasscodeLegacyListener(PasscodeLockAdapter host, EditText[] codeViews, TextView messageView, Dialog dialog) {
        super(host, codeViews, messageView, dialog);
    }
}
