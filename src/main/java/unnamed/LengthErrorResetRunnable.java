package unnamed;

/**
 * Clears the nickname field's length error mark.
 */
public class LengthErrorResetRunnable implements Runnable {
    public final PasswordTextWatcher3 owner;

    public LengthErrorResetRunnable(PasswordTextWatcher3 watcher) {
        this.owner = watcher;
    }

    @Override
    public void run() {
        owner.editText.setError(null);
    }
}
