/*
 * Click listener that opens the report screen by pushing a new MyPageReportFragment on the
 * "tab_my_option_identifier" stack.
 */
package unnamed;

import android.view.View;

import red.shc.MyPageReportFragment;
import red.shc.MyPageWithPayPalFragment;

public class PayPalReportClickListener implements View.OnClickListener {

	public final MyPageWithPayPalFragment fragment;

	public PayPalReportClickListener(MyPageWithPayPalFragment folder) {
		this.fragment = folder;
	}

	@Override
	public void onClick(View v) {
		try {
			MyPageReportFragment fragment1 = new MyPageReportFragment();
			fragment.mActivity.pushFragments(
					"tab_my_option_identifier", fragment1, true,
					true);
		} catch (Exception e) {
		}

	}
}
