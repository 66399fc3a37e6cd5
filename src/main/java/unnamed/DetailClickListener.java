package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.adapter.UploadAdapter;
import red.shc.model.UploadEntity;

/**
 * Removes a stopped or failed upload from the list (message 19).
 */
public class DetailClickListener implements View.OnClickListener {
    public final UploadAdapter adapter;
    public final UploadEntity entity;

    public DetailClickListener(UploadAdapter adapter, UploadEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = AppConstant.UPLOAD_DELETE;
        Bundle bundle = new Bundle();
        bundle.putInt("position", entity.getPosition());
        msg.setData(bundle);
        adapter.handler.sendMessage(msg);
    }
}
