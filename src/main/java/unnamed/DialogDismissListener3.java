/*
 * Click listener that dismisses the dialog it was given; the fragment argument is not kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.MyPageSettingsFragment;

public class DialogDismissListener3 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener3(MyPageSettingsFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
