package unnamed;

import android.view.KeyEvent;
import android.view.View;

import red.shc.FolderInfoDetailFragment;

/**
 * Back key on the folder info: leaves the screen.
 */
public class KeyListener implements View.OnKeyListener {
    public final FolderInfoDetailFragment fragment;

    public KeyListener(FolderInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.mActivity.popFragments();
            return true;
        }
        return false;
    }
}
