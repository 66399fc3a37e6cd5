package brirolix.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.PickerValueChangeForwarder;

/** The platform number picker, with a value listener that receives this class. */
public class NumberPicker extends android.widget.NumberPicker {

    /** Pressed state of the top and bottom buttons and the divider bounds, used by unnamed.NumberPickerRepeater. */
    public boolean topButtonPressed;
    public boolean bottomButtonPressed;
    public int topDividerTop;
    public int bottomDividerBottom;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        setOnValueChangedListener(new PickerValueChangeForwarder(this, listener));
    }
}
