package unnamed;

import android.view.animation.AnimationUtils;

public class ClearInputRunnable implements Runnable {
    public final BackupPasscodeDialogListener owner;

    public ClearInputRunnable(BackupPasscodeDialogListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        // Assumes at least four code views.
        owner.codeViews[0].setText("");
        owner.codeViews[1].setText("");
        owner.codeViews[2].setText("");
        owner.codeViews[3].setText("");
        // reset textview error
        try {
            owner.messageView.clearAnimation();
            owner.messageView.setAnimation(AnimationUtils.loadAnimation(owner.host.context, 2130771991));
            owner.messageView.setTextColor(owner.host.context.getResources().getColor(2131034238));
        } catch (Exception localException) {
        }
        owner.messageView.setText(owner.host.context.getString(2131493116));
        // Unlocked last, so input resumes only after the fields are cleared.
        owner.host.inputLocked = false;
    }
}
