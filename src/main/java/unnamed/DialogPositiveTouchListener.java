package unnamed;

import android.widget.Button;

import red.shc.MyPageSettingsUsageFragment;

/**
 * Press feedback for the usage confirm's OK button: dims the button while it is held; the click goes on to its click
 * listener.
 */
public class DialogPositiveTouchListener extends ButtonDimTouchListener {
    public final MyPageSettingsUsageFragment fragment;

    public DialogPositiveTouchListener(MyPageSettingsUsageFragment fragment, Button button) {
        super(button);
        this.fragment = fragment;
    }
}
