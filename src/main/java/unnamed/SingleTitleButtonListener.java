package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import brirolix.grasys.customdialog.MainActivity;

/** Shows the activity's singleTitleAdapter as a list in a dialog without a title bar. */
public class SingleTitleButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public SingleTitleButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.singleTitleDialog == null) {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ListView listView = new ListView(activity);
            listView.setAdapter(activity.singleTitleAdapter);
            dialog.setContentView(listView);
            activity.singleTitleDialog = dialog;
        }
        activity.singleTitleDialog.show();
    }
}
