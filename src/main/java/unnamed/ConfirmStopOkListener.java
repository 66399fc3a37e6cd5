package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.adapter.DownloadAdapter;

/**
 * Confirms stopping the running download: closes the dialog and sends message 23.
 */
public class ConfirmStopOkListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final Dialog dialog;
    public final int position;

    public ConfirmStopOkListener(DownloadAdapter adapter, Dialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = AppConstant.DOWNLOAD_STOP;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        msg.setData(bundle);
        adapter.handler.sendMessage(msg);
    }
}
