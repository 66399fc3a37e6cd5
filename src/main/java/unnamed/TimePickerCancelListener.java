package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.FolderInfoDetailFragment;

/**
 * Cancel of the time picker: closes it without changing the chosen time.
 */
public class TimePickerCancelListener implements View.OnClickListener {
    public final FolderInfoDetailFragment fragment;
    public final Dialog dialog;

    public TimePickerCancelListener(FolderInfoDetailFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
