package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.FolderDetailFragment;
import red.shc.R;

/**
 * Save all of an upload folder: sends message 75 with the folder password to the fragment's
 * handler, which copies the files to the public folder, then closes the sheet.
 */
public class UploadViewDvdClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public UploadViewDvdClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = AppConstant.SAVE_ALL_FILE;
        Bundle bundle = new Bundle();
        bundle.putString(fragment.mActivity.getString(R.string.key_password_bundle_to_test),
                fragment.uploadEntity.getTitleItem());
        msg.setData(bundle);
        fragment.mHandler.sendMessage(msg);
        fragment.confirmDialog.dismiss();
    }
}
