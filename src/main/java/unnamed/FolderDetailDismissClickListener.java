/*
 * Click handler for the folder detail fragment that signals the fragment's handler with a fixed
 * message code before closing its confirmation dialog.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import red.shc.FolderDetailFragment;

public class FolderDetailDismissClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public FolderDetailDismissClickListener(FolderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // notify the fragment's handler, then close the confirmation dialog
        Message msg = Message.obtain();
        // A fresh Message is obtained on each click, because a Message already queued cannot be
        // sent again.
        msg.what = 201591412;
        fragment.mHandler.sendMessage(msg);
        fragment.confirmDialog.dismiss();
    }
}
