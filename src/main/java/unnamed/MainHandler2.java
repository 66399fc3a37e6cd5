package unnamed;

import android.os.Handler;
import android.os.Message;

import brirolix.grasys.customdialog.MainActivity;

/** Receives the events of the demo's dialogs; an event closes the single-title dialog. */
public class MainHandler2 extends Handler {
    public final MainActivity activity;

    public MainHandler2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.singleTitleDialog != null) {
            activity.singleTitleDialog.dismiss();
        }
    }
}
