package unnamed;

import android.widget.EditText;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * The delete key of a passcode dialog (see LoginPasscodeKeypadListener).
 */
public class TurnOffPasscodeKeypadLegacyListener extends LoginPasscodeKeypadListener {
    public TurnOffPasscodeKeypadLegacyListener(PasscodeLockAdapter adapter, EditText[] digitViews) {
        super(adapter, digitViews);
    }
}
