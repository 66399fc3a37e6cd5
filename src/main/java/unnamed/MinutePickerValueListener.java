package unnamed;

import red.shc.UploadSettingFragment;

/**
 * Value-change listener that does nothing; the value is read when OK is tapped.
 */
public class MinutePickerValueListener extends NumberPickerValueListener {
    public MinutePickerValueListener(UploadSettingFragment fragment) {
        super(fragment);
    }
}
