/*
 * Click listener that pushes a new notice fragment onto the activity under the
 * "tab_my_option_identifier" tab and ignores any exception from doing so.
 */
package unnamed;

import android.view.View;

import red.shc.MyPageNoiticeNewAppFragment;
import red.shc.MyPageWithPayPalFragment;

public class NoticeClickListener implements View.OnClickListener {
    public final MyPageWithPayPalFragment fragment;
    public NoticeClickListener(MyPageWithPayPalFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            MyPageNoiticeNewAppFragment fragNotice = new MyPageNoiticeNewAppFragment();
            fragment.mActivity.pushFragments("tab_my_option_identifier", fragNotice, true, true);
        } catch (Exception ex) {

        }
    }
}
