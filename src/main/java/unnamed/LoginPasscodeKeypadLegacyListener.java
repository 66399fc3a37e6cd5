package unnamed;

import android.widget.EditText;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * The delete key of a passcode dialog (see LoginPasscodeKeypadListener).
 */
public class LoginPasscodeKeypadLegacyListener extends LoginPasscodeKeypadListener {
    public LoginPasscodeKeypadLegacyListener(PasscodeLockAdapter adapter, EditText[] digitViews) {
        super(adapter, digitViews);
    }
}
