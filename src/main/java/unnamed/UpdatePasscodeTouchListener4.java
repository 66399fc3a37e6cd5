package unnamed;

import android.widget.EditText;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * A pin box of a legacy passcode dialog: touching it opens no keyboard (see NoInputTouchListener).
 */
public class UpdatePasscodeTouchListener4 extends NoInputTouchListener {
    public UpdatePasscodeTouchListener4(PasscodeLockAdapter adapter, EditText textField) {
        super(adapter, textField);
    }
}
