/*
 * Click listener that dismisses the dialog it holds when any view it is attached to is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.adapter.UploadAdapter;

public class UploadDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public UploadDismissListener(UploadAdapter adapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
