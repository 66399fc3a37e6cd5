/*
 * Shows the platform time picker dialog with its minute wheel cut to twelve 5-minute steps,
 * labelled 00 to 55. The constructor passes minute/5 as the wheel index. onAttachedToWindow finds
 * the internal picker and minute spinner by reflection and relabels the spinner. onClick
 * multiplies the chosen index by 5 before calling the listener.
 */
package red.shc.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TimePickerFragment extends TimePickerDialog {


    public final OnTimeSetListener listener;
    public TimePicker timePicker;


    public TimePickerFragment(Context context, OnTimeSetListener callback,
                              int hourOfDay, int minute, boolean is24HourView) {
        // Integer division picks the step: minute 37 gives index 7, which is shown as 35.
        super(context, callback, hourOfDay, minute/5, is24HourView);
        this.listener = callback;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // If any lookup fails, the error is only printed; timePicker may then stay null, and
        // onClick reports nothing.
        try {
            Class<?> classForid = Class.forName("com.android.internal.R$id");
            Field timePickerField = classForid.getField("timePicker");
            timePicker = (TimePicker) this.findViewById(timePickerField.getInt(null));
            Field field = classForid.getField("minute");
            NumberPicker mMinuteSpinner = (NumberPicker) timePicker.findViewById(field.getInt(null));
            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setMaxValue((60 / 5) - 1);
            List<String> displayedValues = new ArrayList<String>();
            for (int i = 0; i < 60; i += 5) {
                displayedValues.add(String.format("%02d", i));
            }
            mMinuteSpinner.setDisplayedValues(displayedValues.toArray(new String[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && listener != null && timePicker != null) {
            timePicker.clearFocus();
            // The wheel holds an index, so index 7 is reported as minute 35.
            listener.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute() * 5);
        }
    }

    @Override
    public void onStop() {
    }
}
