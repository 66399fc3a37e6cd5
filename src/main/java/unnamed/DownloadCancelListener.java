/*
 * Cancel button handler for one download row. It does not touch the entity directly; instead it
 * posts a DOWNLOAD_STATUS_CHANGED message to the adapter's handler, which applies the change on
 * that handler's thread.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.adapter.DownloadAdapter;
import red.shc.model.DownloadEntity;

public class DownloadCancelListener implements View.OnClickListener {
    public final DownloadEntity entity;
    public final DownloadAdapter adapter;

    public DownloadCancelListener(DownloadAdapter downloadAdapter, DownloadEntity downloadEntity) {
        this.adapter = downloadAdapter;
        this.entity = downloadEntity;
    }

    public void onClick(View view) {
        try {
            int position = this.entity.getPosition();
            // Ask the adapter's handler to set this item's status to -1
            Message message = Message.obtain();
            message.what = AppConstant.DOWNLOAD_STATUS_CHANGED;
            Bundle bundle = new Bundle();
            bundle.putInt("newStatus", -1);
            // The position is read from the entity on each click, so the message targets the row
            // the entity holds at that moment.
            bundle.putInt("position", position);
            message.setData(bundle);
            // Any exception, such as a null handler, is swallowed, so a failed click leaves the
            // status as it was.
            adapter.handler.sendMessage(message);
        } catch (Exception ignored) {
        }
    }
}
