package unnamed;

import android.widget.Button;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the email login dialog's cancel button: dims the button while it is held; the click goes on to its click
 * listener.
 */
public class LoginCancelTouchListener extends ButtonDimTouchListener {
    public final MyPageSettingsFragment fragment;

    public LoginCancelTouchListener(MyPageSettingsFragment fragment, Button button) {
        super(button);
        this.fragment = fragment;
    }
}
