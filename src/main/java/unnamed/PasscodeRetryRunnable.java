package unnamed;

import android.widget.TextView;

/**
 * After a wrong passcode: clears the pin boxes, puts the prompt back and unlocks input.
 */
public class PasscodeRetryRunnable implements Runnable {
    public final PasscodeClickListener owner;

    public PasscodeRetryRunnable(PasscodeClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        for (TextView digitView : owner.digitViews) {
            digitView.setText("");
        }
        DebugLog.setTextColor(owner.adapter.app, 2131034238, owner.messageView);
        owner.messageView.setText(owner.adapter.app.getString(2131493116));
        owner.adapter.passcodeEnabled = false;
    }
}
