package unnamed;

import android.widget.EditText;

/**
 * Owner of ClearErrorAndFocusRunnable: the screen whose input edit gets its error mark and focus
 * cleared.
 */
public class InputCheckTask {
    public final Screen screen;

    public InputCheckTask(Screen screen) {
        this.screen = screen;
    }

    /**
     * The checked screen: only its input edit is read.
     */
    public static class Screen {
        public final EditText inputEdit;

        public Screen(EditText inputEdit) {
            this.inputEdit = inputEdit;
        }
    }
}
