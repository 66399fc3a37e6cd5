package unnamed;

import android.widget.TextView;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * The delete key of a passcode dialog (see LoginPasscodeKeypadListener).
 */
public class CreatePasscodeKeypadListener2 extends LoginPasscodeKeypadListener {
    public CreatePasscodeKeypadListener2(PasscodeLockAdapter adapter, TextView[] digitViews) {
        super(adapter, digitViews);
    }
}
