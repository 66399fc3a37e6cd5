package unnamed;

import android.view.View;

import red.shc.MyPageSettingsFragment;
import red.shc.MyPageSettingsUsageFragment;

/**
 * The storage usage row: opens the usage screen on the My page tab.
 */
public class UsageRowClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;

    public UsageRowClickListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.mActivity.pushFragments("tab_my_option_identifier", new MyPageSettingsUsageFragment(), true, true);
        } catch (Exception e) {
        }
    }
}
