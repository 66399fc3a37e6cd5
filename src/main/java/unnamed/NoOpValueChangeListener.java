/*
 * A number-picker value-change listener whose callback does nothing. The fragment argument is
 * ignored.
 */
package unnamed;

import brirolix.numberpicker.NumberPicker;

import red.shc.UploadSettingFragment;

public class NoOpValueChangeListener implements NumberPicker.OnValueChangeListener {
    public NoOpValueChangeListener(UploadSettingFragment fragment) {
    }

    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
    }
}
