package unnamed;

import android.widget.Button;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the delete-account confirm's cancel button: dims the button while it is held; the click goes on to its click
 * listener.
 */
public class ConfirmCancelTouchListener extends ButtonDimTouchListener {
    public final MyPageSettingsFragment fragment;
    public final Button okButton;

    public ConfirmCancelTouchListener(MyPageSettingsFragment fragment, Button button, Button okButton) {
        super(button);
        this.fragment = fragment;
        this.okButton = okButton;
    }
}
