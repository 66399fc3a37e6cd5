/*
 * Click listener that dismisses the dialog given to the constructor; the fragment argument is not
 * stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.FolderDetailFragment;

public class DialogDismissListener4  implements View.OnClickListener
{
	public final Dialog dialog;
	public DialogDismissListener4(FolderDetailFragment tagsActivity, Dialog tagsDlg) {
		dialog = tagsDlg;
	}
	@Override
	public void onClick(View view) 
	{
		dialog.dismiss();
	}
}
