package unnamed;

import android.view.View;

import red.shc.MyPageWithPayPalFragment;

/**
 * Closes the key purchase dialog.
 */
public class KeyDialogCancelClickListener implements View.OnClickListener {
    public final MyPageWithPayPalFragment fragment;

    public KeyDialogCancelClickListener(MyPageWithPayPalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }
}
