package unnamed;

import android.widget.RelativeLayout;

import red.shc.MyPageWithPayPalFragment;

/**
 * Pressed look of a key dialog area; the touch is not consumed, so the click still follows.
 */
public class KeyDialogCancelTouchListener extends KeyDialogAnywhereTouchListener {
    public KeyDialogCancelTouchListener(MyPageWithPayPalFragment fragment, RelativeLayout layout) {
        super(fragment, layout);
    }
}
