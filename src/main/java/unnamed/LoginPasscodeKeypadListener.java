package unnamed;

import android.view.View;
import android.widget.TextView;

import red.shc.adapter.PasscodeLockAdapter;

/**
 * The passcode dialog's delete key: drops the last digit typed and clears its pin box.
 */
public class LoginPasscodeKeypadListener implements View.OnClickListener {
    public final PasscodeLockAdapter adapter;
    public final TextView[] digitViews;

    public LoginPasscodeKeypadListener(PasscodeLockAdapter adapter, TextView[] digitViews) {
        this.adapter = adapter;
        this.digitViews = digitViews;
    }

    @Override
    public void onClick(View v) {
        int length = adapter.inputPasscode.length();
        if (adapter.passcodeEnabled || length == 0 || length > digitViews.length) {
            return;
        }
        adapter.inputPasscode = adapter.inputPasscode.substring(0, length - 1);
        digitViews[length - 1].setText("");
    }
}
