package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/** Closes the dialog, then starts the intent when there is one. */
public class IntentTimedClickListener implements View.OnClickListener {
    public final Context context;
    public final Intent intent;
    public final Dialog dialog;

    public IntentTimedClickListener(Context context, Intent intent, Dialog dialog) {
        this.context = context;
        this.intent = intent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
