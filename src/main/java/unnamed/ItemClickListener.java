package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.FolderDetailFragment;
import red.shc.adapter.DownloadAdapter;
import red.shc.adapter.UploadAdapter;
import red.shc.model.DownloadEntity;
import red.shc.model.UploadEntity;

/**
 * A tap on a finished folder row opens its content (FolderDetailFragment) on the folder tab. In
 * the download list's delete mode the tap toggles the row's selection instead.
 */
public class ItemClickListener implements View.OnClickListener {
    public final UploadAdapter uploadAdapter;
    public final UploadEntity uploadEntity;
    public final DownloadAdapter downloadAdapter;
    public final DownloadEntity downloadEntity;
    public final int position;
    public final View rowView;
    public final DownloadHolder holder;

    public ItemClickListener(UploadAdapter adapter, UploadEntity entity) {
        this.uploadAdapter = adapter;
        this.uploadEntity = entity;
        this.downloadAdapter = null;
        this.downloadEntity = null;
        this.position = entity.getPosition();
        this.rowView = null;
        this.holder = null;
    }

    public ItemClickListener(DownloadAdapter adapter, DownloadEntity entity, int position, View rowView, DownloadHolder holder) {
        this.uploadAdapter = null;
        this.uploadEntity = null;
        this.downloadAdapter = adapter;
        this.downloadEntity = entity;
        this.position = position;
        this.rowView = rowView;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            Bundle args = new Bundle();
            if (uploadAdapter != null) {
                if (uploadEntity.getUploadStatus() != 3 && uploadEntity.getUploadStatus() != 5) {
                    return;
                }
                args.putInt("up_down_request_code_identifier", AppConstant.UPLOAD_REQUEST);
                args.putInt("request_code_identifier", uploadEntity.getUploadType());
                args.putParcelable("uploadEntity", uploadEntity);
            } else {
                if (downloadEntity.getDownloadStatus() != 3 && downloadEntity.getDownloadStatus() != 5) {
                    return;
                }
                if (downloadAdapter.isDeleteAction()) {
                    holder.selectCheckBox.performClick();
                    return;
                }
                // A folder with new files on the server first asks to fetch them (FolderMessageHandler 38).
                if (downloadEntity.getAddedNew() == 1) {
                    Message msg = Message.obtain();
                    msg.what = AppConstant.CONFIRM_DOWNLOAD_HAS_NEW;
                    Bundle data = new Bundle();
                    data.putInt("position", position);
                    data.putParcelable("downloadEntity", downloadEntity);
                    msg.setData(data);
                    downloadAdapter.handler.sendMessage(msg);
                    return;
                }
                args.putInt("up_down_request_code_identifier", AppConstant.DOWNLOAD_REQUEST);
                args.putParcelable("downloadEntity", downloadEntity);
            }
            FolderDetailFragment fragment = new FolderDetailFragment();
            fragment.setArguments(args);
            (uploadAdapter != null ? uploadAdapter.app : downloadAdapter.app).pushFragments("tab_folder_identifier", fragment, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
