/*
 * Handles a click by asking the fragment's handler to save all files, then closes the confirm
 * dialog. The download's title travels in the message bundle under a key taken from resources.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.FolderDetailFragment;
import red.shc.R;

public class FolderDownloadClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public FolderDownloadClickListener(final FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Message msg = Message.obtain();
        msg.what = AppConstant.SAVE_ALL_FILE;
        Bundle bundle = new Bundle();
        bundle.putString(fragment.mActivity.getString(R.string.key_password_bundle_to_test),
                fragment.downloadEntity.getTitleItem());
        msg.setData(bundle);
        fragment.mHandler.sendMessage(msg);
        // sendMessage only queues the save request, so the dialog closes before the handler
        // processes it.
        fragment.confirmDialog.dismiss();
    }
}
