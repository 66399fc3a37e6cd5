package unnamed;

import android.app.Dialog;

public class DialogNegativeListener extends DialogDismissListener {
    public DialogNegativeListener(Dialog dialog) {
        super(dialog);
    }
}
