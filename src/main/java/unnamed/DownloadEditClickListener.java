package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import brirolix.grasys.utils.StringUtils;

import red.shc.FolderDetailFragment;
import red.shc.R;

/**
 * Copies the download folder's password to the clipboard after closing the sheet (the download
 * twin of CopyTitleClickListener).
 */
public class DownloadEditClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public DownloadEditClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.confirmDialog.dismiss();
            String name = StringUtils.nullToEmpty(fragment.downloadEntity.getTitleItem());
            ClipboardManager clipboard = (ClipboardManager) fragment.mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", name));
            Toast.makeText(fragment.mContext, fragment.mActivity.getString(R.string.copy_name_to_clipboard),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
