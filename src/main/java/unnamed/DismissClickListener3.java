/*
 * Click listener that only dismisses the given dialog; it does not keep the fragment passed to its
 * constructor.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.CopyOfFolderFragment;

public class DismissClickListener3 implements View.OnClickListener {

	public final Dialog dialog;

	public DismissClickListener3(CopyOfFolderFragment folderFragment,
			Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
