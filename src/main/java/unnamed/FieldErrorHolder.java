package unnamed;

import android.widget.EditText;

/**
 * Holds the field view whose error mark ClearFieldErrorRunnable clears.
 */
public class FieldErrorHolder {
    public final EditText fieldView;

    public FieldErrorHolder(EditText fieldView) {
        this.fieldView = fieldView;
    }
}
