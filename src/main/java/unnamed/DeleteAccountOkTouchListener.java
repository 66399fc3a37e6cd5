package unnamed;

import android.widget.Button;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the delete-account dialog's OK button: dims the button while it is held; the click goes on to its click
 * listener.
 */
public class DeleteAccountOkTouchListener extends ButtonDimTouchListener {
    public final MyPageSettingsFragment fragment;

    public DeleteAccountOkTouchListener(MyPageSettingsFragment fragment, Button button) {
        super(button);
        this.fragment = fragment;
    }
}
