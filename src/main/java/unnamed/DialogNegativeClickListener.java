package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.MyPageSettingsUsageFragment;

/**
 * Closes the usage confirm without acting.
 */
public class DialogNegativeClickListener implements View.OnClickListener {
    public final MyPageSettingsUsageFragment fragment;
    public final Dialog dialog;

    public DialogNegativeClickListener(MyPageSettingsUsageFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
