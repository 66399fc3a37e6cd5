/*
 * Resets the backup passcode dialog's input. It blanks the four code fields, reloads the wheel
 * animation and text colour on the message view, sets a fixed message, and clears the host's
 * passcode flag.
 */
package unnamed;

import android.view.animation.AnimationUtils;

import red.shc.R;

public class ClearInputRunnable implements Runnable {
    public final BackupPasscodeDialogListener owner;

    public ClearInputRunnable(BackupPasscodeDialogListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        // Requires codeViews to hold at least four views, because index 3 is the highest one
        // touched.
        owner.codeViews[0].setText("");
        owner.codeViews[1].setText("");
        owner.codeViews[2].setText("");
        owner.codeViews[3].setText("");
        // reset textview error
        try {
            // A failure while loading the animation or colour is swallowed, so the message text
            // and flag below are still set.
            owner.messageView.clearAnimation();
            owner.messageView.setAnimation(AnimationUtils.loadAnimation(owner.host.app, R.anim.anim_wheel));
            owner.messageView.setTextColor(owner.host.app.getResources().getColor(2131034238));
        } catch (Exception localException) {
        }
        owner.messageView.setText(owner.host.app.getString(2131493116));
        owner.host.passcodeEnabled = false;
    }
}
