package unnamed;

import android.os.Build;
import android.view.View;

import red.shc.MyPageSettingsFragment;
import red.shc.adapter.PasscodeLockAdapter;

/**
 * The change-passcode row (enabled only while the lock is on): opens the change-passcode dialog.
 */
public class PasscodeLayoutClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;

    public PasscodeLayoutClickListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.passcodeAdapter == null) {
            fragment.passcodeAdapter = new PasscodeLockAdapter(fragment.mActivity, fragment.mHandler);
        }
        if (Build.VERSION.SDK_INT <= 10) {
            fragment.passcodeAdapter.showPopupUpdatePasscodeLockAndroidAPI10Below();
        } else {
            fragment.passcodeAdapter.showPopupUpdatePasscodeLock();
        }
    }
}
