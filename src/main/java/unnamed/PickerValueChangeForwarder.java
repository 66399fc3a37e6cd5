package unnamed;

import brirolix.numberpicker.NumberPicker;

/** Hands the platform picker's value changes to a brirolix NumberPicker.OnValueChangeListener. */
public class PickerValueChangeForwarder implements android.widget.NumberPicker.OnValueChangeListener {
    public final NumberPicker picker;
    public final NumberPicker.OnValueChangeListener listener;

    public PickerValueChangeForwarder(NumberPicker picker, NumberPicker.OnValueChangeListener listener) {
        this.picker = picker;
        this.listener = listener;
    }

    @Override
    public void onValueChange(android.widget.NumberPicker p, int oldVal, int newVal) {
        listener.onValueChange(picker, oldVal, newVal);
    }
}
