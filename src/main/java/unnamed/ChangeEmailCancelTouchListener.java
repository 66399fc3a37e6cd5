package unnamed;

import android.widget.Button;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the change-email dialog's cancel button: dims the button while it is held; the click goes on to its click
 * listener.
 */
public class ChangeEmailCancelTouchListener extends ButtonDimTouchListener {
    public final MyPageSettingsFragment fragment;

    public ChangeEmailCancelTouchListener(MyPageSettingsFragment fragment, Button button) {
        super(button);
        this.fragment = fragment;
    }
}
