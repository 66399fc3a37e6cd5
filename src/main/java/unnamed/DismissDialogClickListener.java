/*
 * Click listener that only dismisses the given dialog; the fragment passed to the constructor is
 * not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.UploadSettingFragment;

public class DismissDialogClickListener implements View.OnClickListener {
	public final Dialog dialog;
	public DismissDialogClickListener(UploadSettingFragment fragment, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
