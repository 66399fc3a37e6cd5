package unnamed;

import brirolix.numberpicker.NumberPicker;

import red.shc.UploadSettingFragment;

/**
 * Value-change listener that does nothing; the value is read when OK is tapped.
 */
public class NumberPickerValueListener implements NumberPicker.OnValueChangeListener {
    public NumberPickerValueListener(UploadSettingFragment fragment) {
    }

    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
    }
}
