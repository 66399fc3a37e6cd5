package unnamed;

import android.view.MotionEvent;
import android.view.View;

import red.shc.AppConstant;
import red.shc.FolderFragment;
import red.shc.R;

/**
 * Shows the pressed background of the download tab while it is held on the upload list.
 */
public class DownloadTabTouchListener implements View.OnTouchListener {
    public final FolderFragment fragment;

    public DownloadTabTouchListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.tabType == AppConstant.UPLOAD_REQUEST) {
            fragment.downloadTab.setBackgroundResource(R.drawable.action_tab_menu_bg_selected);
            fragment.uploadTab.setBackgroundResource(R.drawable.action_tab_menu_bg);
        }
        // Returns false so the tab's click listener still receives the events.
        return false;
    }
}
