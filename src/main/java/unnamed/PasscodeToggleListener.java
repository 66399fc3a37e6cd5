package unnamed;

import android.os.Build;
import android.widget.CompoundButton;

import red.shc.MyPageSettingsFragment;
import red.shc.adapter.PasscodeLockAdapter;

/**
 * The passcode lock switch: on opens the create-passcode dialog, off the turn-off dialog. The
 * settings handler keeps the result and puts the switch right (updatePasscodeView), whose own
 * setChecked is let through while passcodeReady is false.
 */
public class PasscodeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MyPageSettingsFragment fragment;

    public PasscodeToggleListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!fragment.passcodeReady) {
            return;
        }
        fragment.passcodeReady = false;
        if (fragment.passcodeAdapter == null) {
            fragment.passcodeAdapter = new PasscodeLockAdapter(fragment.mActivity, fragment.mHandler);
        }
        boolean legacy = Build.VERSION.SDK_INT <= 10;
        if (isChecked) {
            if (legacy) {
                fragment.passcodeAdapter.showPopupCreateNewPasscodeLockAndroidAPI10Below();
            } else {
                fragment.passcodeAdapter.showPopupCreateNewPasscodeLock();
            }
        } else {
            if (legacy) {
                fragment.passcodeAdapter.showPopupTurnOffPasscodeLockAndroidAPI10Below();
            } else {
                fragment.passcodeAdapter.showPopupTurnOffPasscodeLock();
            }
        }
    }
}
