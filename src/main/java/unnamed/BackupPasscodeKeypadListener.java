package unnamed;

import android.widget.TextView;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * The delete key of a passcode dialog (see LoginPasscodeKeypadListener).
 */
public class BackupPasscodeKeypadListener extends LoginPasscodeKeypadListener {
    public BackupPasscodeKeypadListener(PasscodeLockAdapter adapter, TextView[] digitViews) {
        super(adapter, digitViews);
    }
}
