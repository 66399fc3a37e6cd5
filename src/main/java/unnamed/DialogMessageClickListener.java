/*
 * Click listener that closes a dialog and sends a handler message, whose what value is the id
 * given at construction, to the fragment's handler.
 */
package unnamed;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import red.shc.MyPageSettingsUsageFragment;

public class DialogMessageClickListener implements View.OnClickListener {
	public final Dialog dialog;
	public final int message;
	public final MyPageSettingsUsageFragment folder;

	public DialogMessageClickListener(MyPageSettingsUsageFragment folder, Dialog dialog, int msgId) {
		this.folder = folder;
		this.dialog = dialog;
		this.message = msgId;
	}

	@Override
	public void onClick(View v) {
		// The message goes to mHandler after the dismiss, so handling it always sees the dialog
		// closed.
		dialog.dismiss();
		Message msg = Message.obtain();
		msg.what = message;
		folder.mHandler.sendMessage(msg);
	}
}
