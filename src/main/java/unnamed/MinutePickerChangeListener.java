package unnamed;

import brirolix.numberpicker.NumberPicker;

import red.shc.FolderInfoDetailFragment;

/**
 * Change listener of the time picker's minute column; the OK button reads the final value, so a
 * change needs no action.
 */
public class MinutePickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final FolderInfoDetailFragment fragment;

    public MinutePickerChangeListener(FolderInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }
}
