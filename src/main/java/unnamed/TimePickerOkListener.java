package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import brirolix.numberpicker.NumberPicker;

import red.shc.FolderInfoDetailFragment;

/**
 * OK of the time picker: sends the picked hour and minute to the fragment's handler under the
 * picker's tag (10 key time, 11 storage time) and closes the picker.
 */
public class TimePickerOkListener implements View.OnClickListener {
    public final FolderInfoDetailFragment fragment;
    public final boolean free;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final int tag;
    public final Dialog dialog;

    public TimePickerOkListener(FolderInfoDetailFragment fragment, boolean free, NumberPicker hourPicker,
                                NumberPicker minutePicker, int tag, Dialog dialog) {
        this.fragment = fragment;
        this.free = free;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.tag = tag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = tag;
        Bundle data = new Bundle();
        data.putInt("hour", hourPicker.getValue());
        data.putInt("minute", minutePicker.getValue());
        msg.setData(data);
        fragment.mHandler.sendMessage(msg);
        dialog.dismiss();
    }
}
