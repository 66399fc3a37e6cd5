/*
 * Activity that shows a layout with two number pickers and sets their ranges: 0 to 500 for hours
 * and 0 to 60 for minutes. Both pickers are made focusable, including in touch mode.
 */
package red.shc;

import android.app.Activity;
import android.os.Bundle;

import brirolix.numberpicker.NumberPicker;

public class NumberPickerActivity extends Activity
{
    /** Called when the activity is first created. */
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numberpicker);
        
        // A missing picker or a view of another type throws here; the trace is printed, and any
        // picker after the failing step stays unconfigured.
        try
        {
            NumberPicker hourPicker = (NumberPicker) findViewById(R.id.hour_picker);
            hourPicker.setMaxValue(500);
            hourPicker.setMinValue(0);
            hourPicker.setFocusable(true);
            hourPicker.setFocusableInTouchMode(true);
            
            NumberPicker minPicker = (NumberPicker) findViewById(R.id.min_picker);
            minPicker.setMaxValue(60);
            minPicker.setMinValue(0);
            minPicker.setFocusable(true);
            minPicker.setFocusableInTouchMode(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
