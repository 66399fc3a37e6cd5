package unnamed;

import android.widget.Button;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the change-password dialog's OK button: dims the button while it is held; the click goes on to its click
 * listener.
 */
public class ChangePasswordOkTouchListener extends ButtonDimTouchListener {
    public final MyPageSettingsFragment fragment;

    public ChangePasswordOkTouchListener(MyPageSettingsFragment fragment, Button button) {
        super(button);
        this.fragment = fragment;
    }
}
