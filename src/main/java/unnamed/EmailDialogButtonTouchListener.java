package unnamed;

import android.widget.Button;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the account dialog's change-email button: dims the button while it is held; the click goes on to its click
 * listener.
 */
public class EmailDialogButtonTouchListener extends ButtonDimTouchListener {
    public final MyPageSettingsFragment fragment;

    public EmailDialogButtonTouchListener(MyPageSettingsFragment fragment, Button button) {
        super(button);
        this.fragment = fragment;
    }
}
