package unnamed;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * Digit keys of the legacy turn-off dialog (EditText pin boxes); as TurnOffPasscodeDialogListener.
 */
public class TurnOffPasscodeLegacyListener extends TurnOffPasscodeDialogListener {
    public TurnOffPasscodeLegacyListener(PasscodeLockAdapter adapter, EditText[] text, Dialog dialog, TextView message) {
        super(adapter, text, dialog, message);
    }
}
