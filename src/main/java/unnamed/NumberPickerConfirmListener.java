package unnamed;

import android.app.Dialog;
import android.view.View;

import brirolix.numberpicker.NumberPicker;

import red.shc.UploadSettingFragment;

/**
 * OK of the key picker: keeps the picked number of keys and closes the dialog.
 */
public class NumberPickerConfirmListener implements View.OnClickListener {
	public final UploadSettingFragment fragment;
	public final NumberPicker picker;
	public final Dialog dialog;

	public NumberPickerConfirmListener(UploadSettingFragment fragment, NumberPicker picker, Dialog dialog) {
		this.fragment = fragment;
		this.picker = picker;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.selectedCount = picker.getValue();
		fragment.updateSelectedCountText();
		dialog.dismiss();
	}
}
