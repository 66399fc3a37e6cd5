package unnamed;

import android.widget.EditText;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * A pin box of a legacy passcode dialog: touching it opens no keyboard (see NoInputTouchListener).
 */
public class UpdatePasscodeTouchListener2 extends NoInputTouchListener {
    public UpdatePasscodeTouchListener2(PasscodeLockAdapter adapter, EditText textField) {
        super(adapter, textField);
    }
}
