package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

/** Closes the dialog, then starts the intent when there is one. */
public class IntentTimedClickListener extends IntentDismissClickListener {
    public IntentTimedClickListener(Context context, Intent intent, Dialog dialog) {
        super(context, intent, dialog);
    }
}
