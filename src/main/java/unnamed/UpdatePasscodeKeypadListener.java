package unnamed;

import android.widget.TextView;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * The delete key of a passcode dialog (see LoginPasscodeKeypadListener).
 */
public class UpdatePasscodeKeypadListener extends LoginPasscodeKeypadListener {
    public UpdatePasscodeKeypadListener(PasscodeLockAdapter adapter, TextView[] digitViews) {
        super(adapter, digitViews);
    }
}
