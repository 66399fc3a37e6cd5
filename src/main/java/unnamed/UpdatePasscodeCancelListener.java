package unnamed;

import android.app.Dialog;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * Cancel on the change passcode dialog: closes it and tells the adapter's handler that the passcode
 * screen was left (52), so the settings switch shows the kept state again.
 */
public class UpdatePasscodeCancelListener extends CreatePasscodeCancelListener {
    public UpdatePasscodeCancelListener(PasscodeLockAdapter adapter, Dialog dialog) {
        super(adapter, dialog);
    }
}
