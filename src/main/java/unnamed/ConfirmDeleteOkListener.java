package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.adapter.DownloadAdapter;

/**
 * Confirms the removal of a download row: closes the dialog and sends message 24 with the
 * confirm type as its addedNew value.
 */
public class ConfirmDeleteOkListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final Dialog dialog;
    public final int position;
    public final int confirmType;

    public ConfirmDeleteOkListener(DownloadAdapter adapter, Dialog dialog, int position, int confirmType) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
        this.confirmType = confirmType;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = AppConstant.DOWNLOAD_DELETE;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("addedNew", confirmType);
        msg.setData(bundle);
        adapter.handler.sendMessage(msg);
    }
}
