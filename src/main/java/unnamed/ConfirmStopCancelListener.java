package unnamed;

import android.app.Dialog;

import red.shc.adapter.DownloadAdapter;

/**
 * Closes the confirm dialog without acting.
 */
public class ConfirmStopCancelListener extends ConfirmDeleteCancelListener {
    public ConfirmStopCancelListener(DownloadAdapter adapter, Dialog dialog) {
        super(adapter, dialog);
    }
}
