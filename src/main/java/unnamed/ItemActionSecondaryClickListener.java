package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.FolderFragment;
import red.shc.model.DownloadEntity;
import red.shc.model.UploadEntity;

/**
 * Closes the dialog and posts message 74 with the folder password, which shares the folder link.
 */
public class ItemActionSecondaryClickListener implements View.OnClickListener {
    public final FolderFragment fragment;
    public final DownloadEntity downloadEntity;
    public final UploadEntity uploadEntity;
    public final Dialog dialog;

    public ItemActionSecondaryClickListener(FolderFragment fragment, DownloadEntity downloadEntity, UploadEntity uploadEntity, Dialog dialog) {
        this.fragment = fragment;
        this.downloadEntity = downloadEntity;
        this.uploadEntity = uploadEntity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = AppConstant.SHARE_LINK;
        Bundle bundle = new Bundle();
        bundle.putString("password", downloadEntity != null ? downloadEntity.getTitleItem() : uploadEntity.getTitleItem());
        msg.setData(bundle);
        fragment.mHandler.sendMessage(msg);
    }
}
