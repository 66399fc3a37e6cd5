package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * Closes the delete-account dialog.
 */
public class DeleteAccountCancelClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;
    public final Dialog dialog;

    public DeleteAccountCancelClickListener(MyPageSettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
