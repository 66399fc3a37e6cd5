/*
 * Subclass of the platform TimePickerDialog that overrides onTimeChanged to move a newly picked
 * minute onto a step grid and write it back into the picker.
 */
package red.shc.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

public class TimePickerDialogs extends TimePickerDialog{

    /**
     * Passes every argument unchanged to the platform constructor; the only added behaviour lives
     * in onTimeChanged.
     */
    public TimePickerDialogs(Context context, OnTimeSetListener callBack,int hourOfDay, int minute, boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView);
    }
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minutes){
        // Snap the minute to the step interval
        int steps= 1;
        int minutesAux = minutes%steps;

        if(minutesAux!=0){
            if(minutes == minutes-minutesAux+1) minutes++;
            minutes = minutes-minutesAux;
            if(minutes == 60) minutes = 0;
            view.setCurrentMinute(minutes);
        }
    }
}
