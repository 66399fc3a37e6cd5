package unnamed;

import android.app.Dialog;

public class DialogPositiveListener extends DialogDismissListener {
    public DialogPositiveListener(Dialog dialog) {
        super(dialog);
    }
}
