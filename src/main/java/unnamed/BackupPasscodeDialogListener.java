package unnamed;

import android.app.Dialog;
import android.widget.TextView;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * Digit keys of the general passcode dialog: the code is typed twice and a match sends the
 * dialog's action code to the adapter's handler; reset by ClearInputRunnable.
 */
public class BackupPasscodeDialogListener extends UpdatePasscodeDialogListener {
    public BackupPasscodeDialogListener(PasscodeLockAdapter host, TextView[] codeViews, int action, TextView messageView, Dialog dialog) {
        super(host, codeViews, messageView, dialog, action);
    }

    @Override
    public Runnable resetRunnable() {
        return new ClearInputRunnable(this);
    }
}
