package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import red.shc.DownloadFragment;

/**
 * A touch outside the password field hides the keyboard; returns false so the click still comes.
 */
public class RootTouchListener implements View.OnTouchListener {
    public final DownloadFragment fragment;

    public RootTouchListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                InputMethodManager imm = (InputMethodManager) fragment.mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
