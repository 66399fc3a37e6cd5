package unnamed;

import android.widget.Button;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the email registration dialog's save button: dims the button while it is held; the click goes on to its click
 * listener.
 */
public class PasswordChangeTouchListener extends ButtonDimTouchListener {
    public final MyPageSettingsFragment fragment;

    public PasswordChangeTouchListener(MyPageSettingsFragment fragment, Button button) {
        super(button);
        this.fragment = fragment;
    }
}
