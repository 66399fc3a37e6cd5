package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import red.shc.AppConstant;
import red.shc.R;
import red.shc.adapter.DownloadAdapter;
import red.shc.adapter.UploadAdapter;
import red.shc.model.DownloadEntity;
import red.shc.model.UploadEntity;

/**
 * On an upload row in delete mode: asks before the folder is deleted on the server. On a finished
 * download row: opens the item action dialog (message 78).
 */
public class DeleteClickListener implements View.OnClickListener {
    public final UploadAdapter uploadAdapter;
    public final UploadEntity uploadEntity;
    public final DownloadAdapter downloadAdapter;
    public final DownloadEntity downloadEntity;

    public DeleteClickListener(UploadAdapter adapter, UploadEntity entity) {
        this.uploadAdapter = adapter;
        this.uploadEntity = entity;
        this.downloadAdapter = null;
        this.downloadEntity = null;
    }

    public DeleteClickListener(DownloadAdapter adapter, DownloadEntity entity) {
        this.uploadAdapter = null;
        this.uploadEntity = null;
        this.downloadAdapter = adapter;
        this.downloadEntity = entity;
    }

    @Override
    public void onClick(View v) {
        if (uploadAdapter != null) {
            UploadAdapter.showConfirmDialog(uploadAdapter, uploadAdapter.app, uploadEntity.getPosition(),
                    uploadAdapter.app.getString(R.string.folder_delete_upload_title),
                    String.format(uploadAdapter.app.getString(R.string.folder_delete_upload_message), uploadEntity.getTitleItem()),
                    uploadAdapter.app.getString(R.string.folder_dialog_ok), uploadAdapter.app.getString(R.string.folder_dialog_cancel),
                    Gravity.CENTER, Gravity.CENTER);
        } else {
            Message msg = Message.obtain();
            msg.what = AppConstant.SHOW_OPTION_OF_FOLDER;
            Bundle bundle = new Bundle();
            bundle.putParcelable("downloadItem", downloadEntity);
            msg.setData(bundle);
            downloadAdapter.handler.sendMessage(msg);
        }
    }
}
