package unnamed;

import android.app.Dialog;

import java.util.Timer;
import java.util.TimerTask;

/** Closes the dialog when its time is up, then ends the timer. */
public class DialogDismissTask extends TimerTask {
    public final Dialog dialog;
    public final Timer timer;

    public DialogDismissTask(Dialog dialog, Timer timer) {
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void run() {
        dialog.dismiss();
        timer.cancel();
    }
}
