/*
 * Cancel listener for a notice dialog whose onCancel does nothing; the fragment passed in is not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

import red.shc.MyPageNoiticeNewAppFragment;

public class MyPageNoticeCancelListener implements
		android.content.DialogInterface.OnCancelListener {

	public MyPageNoticeCancelListener(
			MyPageNoiticeNewAppFragment myPageNoiticeNewAppFragment) {
		super();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

}
