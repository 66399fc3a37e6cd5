package unnamed;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * Cancel on the start-up passcode dialog: the passcode screen was left without the code (52), so
 * the app's handler closes the app.
 */
public class LoginPasscodeCancelLegacyListener extends LoginPasscodeCancelListener {
    public LoginPasscodeCancelLegacyListener(PasscodeLockAdapter adapter) {
        super(adapter);
    }
}
