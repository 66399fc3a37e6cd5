/*
 * Done-button listener for a CustomNumberPicker: records the picked number, reports it to the done
 * listener if one is set, then closes the picker.
 */
package unnamed;

import android.view.View;

import red.shc.adapter.CustomNumberPicker;

public class NumberPickerDoneListener implements View.OnClickListener {
	public final CustomNumberPicker picker;

	public NumberPickerDoneListener(CustomNumberPicker customNumberPicker) {
		picker = customNumberPicker;
	}

	@Override
	public void onClick(View v) {
		// The number is stored on the picker before the listener runs, so the listener and later
		// readers see the same value.
		picker.selectedNumber = picker.getPickedNumber();
		if (picker.doneListener != null) {
			picker.doneListener.onDone(picker.selectedNumber);
		}
		picker.dismiss();
	}

}
