package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import brirolix.numberpicker.NumberPicker;

import red.shc.UploadSettingFragment;

/**
 * OK of the time picker: sends the picked hour and minute to the fragment's handler under the
 * picker's message type, then closes the dialog.
 */
public class TimePickerConfirmListener implements View.OnClickListener {
	public final UploadSettingFragment fragment;
	public final boolean isKeyLock;
	public final NumberPicker hourPicker;
	public final NumberPicker minutePicker;
	public final int type;
	public final Dialog dialog;

	public TimePickerConfirmListener(UploadSettingFragment fragment, boolean isKeyLock, NumberPicker hourPicker,
			NumberPicker minutePicker, int type, Dialog dialog) {
		this.fragment = fragment;
		this.isKeyLock = isKeyLock;
		this.hourPicker = hourPicker;
		this.minutePicker = minutePicker;
		this.type = type;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Message msg = Message.obtain();
		msg.what = type;
		Bundle data = new Bundle();
		data.putInt("hour", hourPicker.getValue());
		data.putInt("minute", minutePicker.getValue());
		msg.setData(data);
		fragment.mHandler.sendMessage(msg);
		dialog.dismiss();
	}
}
