package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import brirolix.grasys.customdialog.MainActivity;

/** Shows the activity's dupTitleAdapter as a list in a dialog without a title bar. */
public class DupTitleButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public DupTitleButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dupTitleDialog == null) {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ListView listView = new ListView(activity);
            listView.setAdapter(activity.dupTitleAdapter);
            dialog.setContentView(listView);
            activity.dupTitleDialog = dialog;
        }
        activity.dupTitleDialog.show();
    }
}
