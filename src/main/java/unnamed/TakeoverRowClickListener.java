package unnamed;

import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * The take-over row: asks for agreement before the email login that moves an account here.
 */
public class TakeoverRowClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;

    public TakeoverRowClickListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyPageSettingsFragment.showConfirmDialog(fragment, fragment.mActivity);
    }
}
