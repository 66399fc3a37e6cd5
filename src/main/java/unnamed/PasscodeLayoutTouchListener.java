package unnamed;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the change-passcode row: dims the row while it is held; the click goes on to the row's click
 * listener.
 */
public class PasscodeLayoutTouchListener extends ViewDimTouchListener {
    public final MyPageSettingsFragment fragment;

    public PasscodeLayoutTouchListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
