package unnamed;

import android.app.Dialog;
import android.view.View;

public class DialogPositiveListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogPositiveListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
