package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * Closes the take-over dialog.
 */
public class SimpleDialogCancelListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;
    public final Dialog dialog;

    public SimpleDialogCancelListener(MyPageSettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
