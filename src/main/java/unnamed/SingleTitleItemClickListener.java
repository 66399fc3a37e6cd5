package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import brirolix.grasys.alert.MyToast;
import brirolix.grasys.customdialog.DialogSingleTitleAdapter;
import red.shc.R;

/** Shows the title of the picked row. */
public class SingleTitleItemClickListener implements View.OnClickListener {
    public final DialogSingleTitleAdapter adapter;

    public SingleTitleItemClickListener(DialogSingleTitleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TextView title = (TextView) v.findViewById(R.id.title_single);
        MyToast.showToast(adapter.getContext(), String.valueOf(title.getText()), Toast.LENGTH_SHORT);
    }
}
