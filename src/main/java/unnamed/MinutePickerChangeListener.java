package unnamed;

import red.shc.FolderInfoDetailFragment;

/**
 * Change listener of the time picker's minute column; the OK button reads the final value, so a
 * change needs no action.
 */
public class MinutePickerChangeListener extends HourPickerChangeListener {
    public MinutePickerChangeListener(FolderInfoDetailFragment fragment) {
        super(fragment);
    }
}
