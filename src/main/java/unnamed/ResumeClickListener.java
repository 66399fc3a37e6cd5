package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.adapter.DownloadAdapter;
import red.shc.adapter.UploadAdapter;
import red.shc.model.DownloadEntity;
import red.shc.model.UploadEntity;

/**
 * The status button of a row in progress: stops the running upload (message 18), or takes a
 * waiting download out of the queue (message 24).
 */
public class ResumeClickListener implements View.OnClickListener {
    public final UploadAdapter uploadAdapter;
    public final UploadEntity uploadEntity;
    public final DownloadAdapter downloadAdapter;
    public final DownloadEntity downloadEntity;

    public ResumeClickListener(UploadAdapter adapter, UploadEntity entity) {
        this.uploadAdapter = adapter;
        this.uploadEntity = entity;
        this.downloadAdapter = null;
        this.downloadEntity = null;
    }

    public ResumeClickListener(DownloadAdapter adapter, DownloadEntity entity) {
        this.uploadAdapter = null;
        this.uploadEntity = null;
        this.downloadAdapter = adapter;
        this.downloadEntity = entity;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        if (uploadAdapter != null) {
            msg.what = AppConstant.UPLOAD_STOP;
            bundle.putInt("position", uploadEntity.getPosition());
            msg.setData(bundle);
            uploadAdapter.handler.sendMessage(msg);
        } else {
            msg.what = AppConstant.DOWNLOAD_DELETE;
            bundle.putInt("position", downloadEntity.getPosition());
            bundle.putInt("addedNew", 0);
            msg.setData(bundle);
            downloadAdapter.handler.sendMessage(msg);
        }
    }
}
