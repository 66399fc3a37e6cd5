package unnamed;

import android.widget.Button;

import red.shc.MyPageSettingsUsageFragment;

/**
 * Press feedback for the usage confirm's cancel button: dims the button while it is held; the click goes on to its click
 * listener.
 */
public class DialogNegativeTouchListener extends ButtonDimTouchListener {
    public final MyPageSettingsUsageFragment fragment;
    public final Button okButton;

    public DialogNegativeTouchListener(MyPageSettingsUsageFragment fragment, Button button, Button okButton) {
        super(button);
        this.fragment = fragment;
        this.okButton = okButton;
    }
}
