package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.adapter.UploadAdapter;
import red.shc.model.UploadEntity;

/**
 * Queues a stopped or failed upload again: message 12 sets the row to status -1 and resumes the queue.
 */
public class ReuploadClickListener implements View.OnClickListener {
    public final UploadAdapter adapter;
    public final UploadEntity entity;

    public ReuploadClickListener(UploadAdapter adapter, UploadEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = AppConstant.UPLOAD_STATUS_CHANGED;
        Bundle bundle = new Bundle();
        bundle.putInt("position", entity.getPosition());
        bundle.putInt("newStatus", -1);
        msg.setData(bundle);
        adapter.handler.sendMessage(msg);
    }
}
