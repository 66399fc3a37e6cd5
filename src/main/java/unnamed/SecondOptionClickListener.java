package unnamed;

import android.view.Gravity;
import android.view.View;

import red.shc.MyPageSettingsUsageFragment;
import red.shc.R;

/**
 * A click on the clear-all-data row: asks before deleting the app's history and files; OK goes to UsageMessageHandler.
 */
public class SecondOptionClickListener implements View.OnClickListener {
    public final MyPageSettingsUsageFragment fragment;

    public SecondOptionClickListener(MyPageSettingsUsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyPageSettingsUsageFragment.showDialog(fragment, fragment.mActivity,
                fragment.mActivity.getString(R.string.usage_clear_all_title), fragment.mActivity.getString(R.string.usage_clear_all_message),
                fragment.mActivity.getString(2131493297), fragment.mActivity.getString(2131492964),
                Gravity.CENTER, Gravity.CENTER, UsageMessageHandler.CLEAR_ALL_DATA);
    }
}
