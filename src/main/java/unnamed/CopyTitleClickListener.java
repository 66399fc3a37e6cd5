/*
 * Dismisses the fragment's confirm dialog, copies the upload entity's title to the system
 * clipboard as plain text, and confirms with a short toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import brirolix.grasys.utils.StringUtils;

import red.shc.FolderDetailFragment;
import red.shc.R;

public class CopyTitleClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public CopyTitleClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any failure, such as a null dialog or entity, is printed and swallowed, so the click
        // never crashes. Steps after the failing one are skipped, and then no toast appears.
        try {
            fragment.confirmDialog.dismiss();
            // A null title becomes an empty string, so the clip holds empty text rather than null.
            String name = StringUtils.nullToEmpty(fragment.uploadEntity.getTitleItem());
            ClipboardManager clipboard = (ClipboardManager) fragment.mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", name);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(fragment.mContext,
                    fragment.mActivity.getString(R.string.copy_name_to_clipboard),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
