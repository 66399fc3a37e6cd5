package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.UploadSettingFragment;

/**
 * Cancel of the key picker: closes the dialog.
 */
public class NumberPickerCancelListener implements View.OnClickListener {
	public final UploadSettingFragment fragment;
	public final Dialog dialog;

	public NumberPickerCancelListener(UploadSettingFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
