package unnamed;

import android.widget.EditText;

/**
 * Holds the input view whose error mark ClearInputErrorRunnable clears.
 */
public class InputErrorHolder {
    public final EditText inputView;

    public InputErrorHolder(EditText inputView) {
        this.inputView = inputView;
    }
}
