package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.adapter.UploadAdapter;

/**
 * Confirms the deletion of an upload folder: closes the dialog and sends message 27 with keep 0,
 * which posts the deletion to the server.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final UploadAdapter adapter;
    public final Dialog dialog;
    public final int position;

    public ConfirmClickListener(UploadAdapter adapter, Dialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        adapter.sendPositionMessage(position, 0);
    }
}
