package red.shc.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import unnamed.NumberPickerDoneListener;

/**
 * Dialog with one number spinner and a done button; done keeps the picked number in
 * selectedNumber, hands it to doneListener and closes the dialog.
 */
public class CustomNumberPicker extends Dialog {

    public interface OnDoneListener {
        void onDone(int number);
    }

    public final NumberPicker numberPicker;
    public final OnDoneListener doneListener;
    public int selectedNumber;

    public CustomNumberPicker(Context context, int minValue, int maxValue, int value, OnDoneListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.doneListener = listener;
        this.selectedNumber = value;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        numberPicker = new NumberPicker(context);
        numberPicker.setMinValue(minValue);
        numberPicker.setMaxValue(maxValue);
        numberPicker.setValue(value);
        layout.addView(numberPicker);

        Button done = new Button(context);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new NumberPickerDoneListener(this));
        layout.addView(done);
        setContentView(layout);
    }

    public int getPickedNumber() {
        // Clears focus so a value still being typed into the spinner is committed before it is read.
        numberPicker.clearFocus();
        return numberPicker.getValue();
    }
}
