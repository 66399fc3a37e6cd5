/*
 * Click listener that closes a confirmation dialog and then tells the FolderFragment's handler
 * that deleting a local file was agreed to.
 */
package unnamed;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.FolderFragment;

public class DialogDismissHandlerListener implements View.OnClickListener {
	public final FolderFragment folder;
	public final Dialog dialog;
	public DialogDismissHandlerListener(FolderFragment folder, Dialog dialog) {
		this.folder = folder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the message is sent, so the handler runs its work with
		// the dialog already closed.
		dialog.dismiss();
		Message msg = Message.obtain();
		msg.what = AppConstant.DELETE_LOCAL_FILE_AGREE;
		folder.mHandler.sendMessage(msg);
	}
}
