package unnamed;

import android.widget.Button;

import red.shc.FolderDetailFragment;
import red.shc.BaseFragment;

/**
 * Press feedback for an option row or button: dims the touched view while it is held. Used by the
 * folder detail's delete options and by the storage usage screen's option rows
 * (MyPageSettingsUsageFragment).
 */
public class SecondOptionTouchListener extends ViewDimTouchListener {
    public final FolderDetailFragment fragment;
    public final BaseFragment usageFragment;
    public final Button button;

    public SecondOptionTouchListener(FolderDetailFragment fragment, Button button) {
        this.fragment = fragment;
        this.usageFragment = null;
        this.button = button;
    }

    public SecondOptionTouchListener(BaseFragment usageFragment) {
        this.fragment = null;
        this.usageFragment = usageFragment;
        this.button = null;
    }
}
