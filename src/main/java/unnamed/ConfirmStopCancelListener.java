package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.adapter.DownloadAdapter;

/**
 * Closes the confirm dialog without acting.
 */
public class ConfirmStopCancelListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final Dialog dialog;

    public ConfirmStopCancelListener(DownloadAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
