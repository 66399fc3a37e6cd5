/*
 * Ends the whole process with exit status 0 when any button of the dialog is clicked.
 */
package unnamed;

import android.content.DialogInterface;

public class ExitOnClickListener implements DialogInterface.OnClickListener {

    public ExitOnClickListener(ExitDialogHost host) {
    }

    @Override
    public void onClick(DialogInterface inDialog, int inWhich) {
        System.exit(0);
    }
}
