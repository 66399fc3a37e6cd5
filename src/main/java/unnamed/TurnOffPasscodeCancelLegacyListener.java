package unnamed;

import android.app.Dialog;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * Cancel on the turn-off passcode dialog: closes it and tells the adapter's handler that the passcode
 * screen was left (52), so the settings switch shows the kept state again.
 */
public class TurnOffPasscodeCancelLegacyListener extends CreatePasscodeCancelListener {
    public TurnOffPasscodeCancelLegacyListener(PasscodeLockAdapter adapter, Dialog dialog) {
        super(adapter, dialog);
    }
}
