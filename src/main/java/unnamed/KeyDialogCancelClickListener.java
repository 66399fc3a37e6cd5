package unnamed;

import red.shc.MyPageWithPayPalFragment;

/**
 * Closes the key purchase dialog.
 */
public class KeyDialogCancelClickListener extends KeyDialogAnywhereClickListener {
    public KeyDialogCancelClickListener(MyPageWithPayPalFragment fragment) {
        super(fragment);
    }
}
