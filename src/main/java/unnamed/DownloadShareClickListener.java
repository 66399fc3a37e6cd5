package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.FolderFragment;
import red.shc.model.DownloadEntity;

/**
 * Closes the dialog and posts message 75 with the item, which saves all its files to the
 * device's gallery.
 */
public class DownloadShareClickListener implements View.OnClickListener {
    public final FolderFragment fragment;
    public final DownloadEntity entity;
    public final Dialog dialog;

    public DownloadShareClickListener(FolderFragment fragment, DownloadEntity entity, Dialog dialog) {
        this.fragment = fragment;
        this.entity = entity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = AppConstant.SAVE_ALL_FILE;
        Bundle bundle = new Bundle();
        bundle.putParcelable("downloadItem", entity);
        msg.setData(bundle);
        fragment.mHandler.sendMessage(msg);
    }
}
