package unnamed;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * Digit keys of the legacy change-passcode dialog (EditText pin boxes); as
 * UpdatePasscodeDialogListener, reset by ResetInputRunnable.
 */
public class UpdatePasscodeLegacyListener extends UpdatePasscodeDialogListener {
    public UpdatePasscodeLegacyListener(PasscodeLockAdapter host, EditText[] codeViews, TextView messageView, Dialog dialog) {
        super(host, codeViews, messageView, dialog);
    }

    @Override
    public Runnable resetRunnable() {
        return new ResetInputRunnable(this);
    }
}
