package unnamed;

import android.widget.Button;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the take-over dialog's agree button: dims the button while it is held; the click goes on to its click
 * listener.
 */
public class SimpleDialogTouchListener extends ButtonDimTouchListener {
    public final MyPageSettingsFragment fragment;

    public SimpleDialogTouchListener(MyPageSettingsFragment fragment, Button button) {
        super(button);
        this.fragment = fragment;
    }
}
