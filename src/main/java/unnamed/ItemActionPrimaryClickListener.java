package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import red.shc.FolderFragment;
import red.shc.R;
import red.shc.model.DownloadEntity;
import red.shc.model.UploadEntity;

/**
 * Copies the folder password (the item's title) to the clipboard and closes the dialog.
 */
public class ItemActionPrimaryClickListener implements View.OnClickListener {
    public final FolderFragment fragment;
    public final Dialog dialog;
    public final DownloadEntity downloadEntity;
    public final UploadEntity uploadEntity;

    public ItemActionPrimaryClickListener(FolderFragment fragment, Dialog dialog, DownloadEntity downloadEntity, UploadEntity uploadEntity) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.downloadEntity = downloadEntity;
        this.uploadEntity = uploadEntity;
    }

    @Override
    public void onClick(View v) {
        try {
            String password = downloadEntity != null ? downloadEntity.getTitleItem() : uploadEntity.getTitleItem();
            ClipboardManager clipboard = (ClipboardManager) fragment.mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("password", password));
            Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.folder_password_copied), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
