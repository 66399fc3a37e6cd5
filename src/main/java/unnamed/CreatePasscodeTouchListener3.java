package unnamed;

import android.widget.EditText;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * A pin box of a legacy passcode dialog: touching it opens no keyboard (see NoInputTouchListener).
 */
public class CreatePasscodeTouchListener3 extends NoInputTouchListener {
    public CreatePasscodeTouchListener3(PasscodeLockAdapter adapter, EditText textField) {
        super(adapter, textField);
    }
}
