package unnamed;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * Digit keys of the legacy start-up passcode dialog (EditText pin boxes); as PasscodeClickListener.
 */
public class LoginPasscodeLegacyListener extends PasscodeClickListener {
    public LoginPasscodeLegacyListener(PasscodeLockAdapter adapter, EditText[] text, Dialog dialog, TextView message) {
        super(adapter, text, dialog, message);
    }
}
