package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import red.shc.FolderDetailFragment;
import red.shc.BaseFragment;

/**
 * Press feedback for an option row or button: dims the touched view while it is held. Used by the
 * folder detail's delete options and by the storage usage screen's option rows
 * (MyPageSettingsUsageFragment).
 */
public class FirstOptionTouchListener implements View.OnTouchListener {
    public final FolderDetailFragment fragment;
    public final BaseFragment usageFragment;
    public final Button button;

    public FirstOptionTouchListener(FolderDetailFragment fragment, Button button) {
        this.fragment = fragment;
        this.usageFragment = null;
        this.button = button;
    }

    public FirstOptionTouchListener(BaseFragment usageFragment) {
        this.fragment = null;
        this.usageFragment = usageFragment;
        this.button = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
        }
        return false;
    }
}
