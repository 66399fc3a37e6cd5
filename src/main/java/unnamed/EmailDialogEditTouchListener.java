package unnamed;

import android.widget.Button;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the account dialog's delete-account button: dims the button while it is held; the click goes on to its click
 * listener.
 */
public class EmailDialogEditTouchListener extends ButtonDimTouchListener {
    public final MyPageSettingsFragment fragment;

    public EmailDialogEditTouchListener(MyPageSettingsFragment fragment, Button button) {
        super(button);
        this.fragment = fragment;
    }
}
