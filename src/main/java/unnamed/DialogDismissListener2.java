/*
 * Click listener that dismisses the dialog it was built with, whatever view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.adapter.MessageAdapter;

public class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener2(MessageAdapter adapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
