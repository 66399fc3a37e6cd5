package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

import red.shc.AppConstant;
import red.shc.FolderFragment;
import red.shc.model.DownloadEntity;
import red.shc.model.UploadEntity;

/**
 * Adds the upload or download handed over in a bundle (the same keys as the fragment's arguments)
 * to its list.
 */
public class BundleReceiverRunnable implements Runnable {
    public final FolderFragment fragment;
    public final Bundle data;

    public BundleReceiverRunnable(FolderFragment fragment, Bundle data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        if (data == null) {
            return;
        }
        UploadEntity uploadEntity = data.getParcelable("uploadEntity");
        DownloadEntity downloadEntity = data.getParcelable("downloadEntity");
        if (uploadEntity != null) {
            ArrayList<UploadEntity> list = new ArrayList<UploadEntity>();
            list.add(uploadEntity);
            fragment.addNewUploadToEntryList(list, data.getInt("request_code_identifier", AppConstant.UPLOAD_PHOTO_GALLERY), false);
        } else if (downloadEntity != null) {
            ArrayList<DownloadEntity> list = new ArrayList<DownloadEntity>();
            list.add(downloadEntity);
            fragment.addNewDownloadToEntryList(list);
        }
    }
}
